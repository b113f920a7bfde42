/*
 * A row-list callback that ignores every list it receives.
 */
package app.core2

import app.offline.OfflineRow

object EmptyListConsumer : (List<OfflineRow>) -> Unit {
  override fun invoke(rows: List<OfflineRow>) {
  }
}

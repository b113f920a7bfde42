/*
 * Clears the activity's stored alert dialog reference when invoked.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity

class ClearActivityStateAction(
  val activity: AppActivity
) : () -> Unit {
  override fun invoke() {
    activity.alertDialog = null
  }
}

/*
 * A callback that does nothing, for places that require some action.
 */
package app.core2

object NoOpAction : () -> Unit {
  override fun invoke() {
  }
}

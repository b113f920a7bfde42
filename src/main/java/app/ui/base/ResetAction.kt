/*
 * A singleton no-argument function whose invoke does nothing when called.
 */
package app.ui.base

object ResetAction : () -> Unit {
    override fun invoke() {}
}

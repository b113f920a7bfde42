/*
 * A singleton no-argument function whose invoke does nothing when called.
 */
package app.ui.base

object CloseAction : () -> Unit {
    override fun invoke() {}
}

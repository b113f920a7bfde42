/*
 * Routes a boolean to onTrue or onFalse, but only when isEnabled is true; otherwise it does
 * nothing.
 */
package app.ui.base

class ToggleBranchListener(
    private val isEnabled: Boolean,
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        if (isEnabled) {
            if (isConfirm) onTrue() else onFalse()
        }
    }
}

/*
 * Retry action that calls the list view model's reloadItems each time it is invoked.
 */
package app.ui.base

class ReloadAction(val viewModel: ListViewModel<*>) : () -> Unit {
    override fun invoke() {
        viewModel.reloadItems()
    }

}

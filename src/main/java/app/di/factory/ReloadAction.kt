/*
 * Action that reloads the view model each time it is invoked.
 */
package app.di.factory

class ReloadAction(
    private val vm: OptimizationViewModel,
) : () -> Unit {
    override fun invoke() = vm.reload()
}

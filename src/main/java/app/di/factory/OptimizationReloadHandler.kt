/*
 * Reloads the view model only when given true.
 */
package app.di.factory

class OptimizationReloadHandler(
    private val vm: OptimizationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(doReload: Boolean) = if (doReload) vm.reload() else Unit
}

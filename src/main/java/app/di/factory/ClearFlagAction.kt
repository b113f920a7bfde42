/*
 * Hides the bucket by pushing false to the view model's subject.
 */
package app.di.factory

import io.reactivex.functions.Action

class ClearFlagAction(
    private val vm: OptimizationViewModel,
) : Action {
    override fun run() = vm.isBucketVisible.onNext(false)
}

/*
 * A false argument does nothing. A true one emits the in-progress state on the calling thread
 * before DeleteItemsTask runs on the io scheduler. The owner's safeSubscribe gets the analytics
 * action, and its disposable is added to the owner.
 */
package app.di.factory

import app.duplicate.state.DeleteInProgressState
import app.duplicate.state.DeleteItemsTask
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DuplicateRemovalHandler(
    val owner: OptimizationViewModel
) : (Boolean) -> Unit {

    override fun invoke(delete: Boolean) {
        if (delete) {
            owner.duplicateInteractor
                .apply { stateSubject.onNext(DeleteInProgressState) }
                .let { interactor -> Completable.fromAction(DeleteItemsTask(interactor)) }
                .subscribeOn(Schedulers.io())
                .let { s -> with(owner) { s.safeSubscribe(ConfirmAnalyticsAction(h = this@DuplicateRemovalHandler)) } }
                .let { d -> owner.addDisposable(d) }
        }
    }

}

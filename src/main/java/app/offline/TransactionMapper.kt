/*
 * Wraps a row list in an Observable that, on subscription, replaces the stored rows through
 * ContentSaveAction and then emits the same list.
 */
package app.offline

import app.gallery.model.MediaItem2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class TransactionMapper(
    internal val dependencies: OfflineDependencies
) : Function<List<OfflineRow>, Observable<List<OfflineRow>>> {

    override fun apply(t: List<OfflineRow>): Observable<List<OfflineRow>> {
        return Completable.fromAction(ContentSaveAction(this, t)).andThen(Observable.just(t))
    }
}

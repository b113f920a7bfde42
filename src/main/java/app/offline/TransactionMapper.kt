package app.offline

import app.gallery.model.MediaItem2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class TransactionMapper(
    internal val dependencies: OfflineDependencies
) : Function<List<MediaItem2>, Observable<List<MediaItem2>>> {

    override fun apply(t: List<MediaItem2>): Observable<List<MediaItem2>> {
        return Completable.fromAction(ContentSaveAction(this, t)).andThen(Observable.just(t))
    }
}

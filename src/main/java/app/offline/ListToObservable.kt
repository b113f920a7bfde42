/*
 * Flattens a cached batch back into single items, in list order, so toOffline's concatMap can pass
 * them on.
 */
package app.offline

import app.gallery.model.MediaItem2
import io.reactivex.Observable
import io.reactivex.functions.Function

object ListToObservable : Function<List<MediaItem2>, Observable<MediaItem2>> {
    override fun apply(t: List<MediaItem2>): Observable<MediaItem2> = Observable.fromIterable(t)
}

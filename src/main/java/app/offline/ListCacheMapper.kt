/*
 * Reports a downloaded batch to the content updater, then emits the same list unchanged. If the
 * updater fails, the batch fails instead of emitting.
 */
package app.offline

import app.gallery.model.MediaItem2
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ListCacheMapper(private val owner: OfflineUseCase) :
    Function<List<MediaItem2>, @JvmSuppressWildcards SingleSource<List<MediaItem2>>> {
    override fun apply(it: List<MediaItem2>): SingleSource<List<MediaItem2>> = owner
        .updateContentUseCase
        .update(it)
        .andThen(Single.just(it))
}

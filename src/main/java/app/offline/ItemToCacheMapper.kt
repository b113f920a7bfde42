/*
 * Adapts toOfflineInternal to an Rx Function, so toOffline can download each item of a batch
 * through flatMapSingle.
 */
package app.offline

import app.gallery.model.MediaItem2
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ItemToCacheMapper(
    private val owner: OfflineUseCase
) : Function<MediaItem2, SingleSource<MediaItem2>> {
    override fun apply(t: MediaItem2): SingleSource<MediaItem2> = owner.toOfflineInternal(t)
}

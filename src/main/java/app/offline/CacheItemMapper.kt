/*
 * Maps one media item to a Single that first pushes the item through the content updater, then
 * emits whether the item counts as downloaded.
 */
package app.offline

import app.gallery.model.MediaItem2
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class CacheItemMapper(
    private val useCase: OfflineUseCase
) : Function<MediaItem2, SingleSource<Boolean>> {
    override fun apply(t: MediaItem2): SingleSource<Boolean> {
        return this.useCase.updateContentUseCase.update(listOf(t))
            .andThen(Single.just(t.isDownloaded(this.useCase.resources)))
    }
}

/*
 * Maps a MediaItem2's cached file to its copy in public storage through copyToStorage, yielding
 * ItemDownloaded.
 */
package app.di.context

import app.gallery.model.MediaItem2
import io.reactivex.functions.Function
import java.io.File

class MediaCacheMapper(
    private val storage: DownloadToDeviceUseCase,
    private val item: MediaItem2
) : Function<File, ItemDownloaded> {

    override fun apply(cachedFile: File): ItemDownloaded {
        return DownloadToDeviceUseCase.copyToStorage(storage, item, cachedFile)
    }
}

/*
 * Fills a media item's hash from the mapper's cache, falling back to text read from the item's
 * download URI.
 */
package app.duplicate.state

import app.di.providers.readText
import app.gallery.model.LocalMediaItem
import java.io.FileNotFoundException
import java.util.concurrent.Callable

class MediaLoadTask(
    private val mapper: MediaLoadMapper,
    private val item: LocalMediaItem
) : Callable<LocalMediaItem> {

    override fun call(): LocalMediaItem {
        // A null or empty cached value counts as missing; if the cache maps this id to an empty
        // string, the stream is read.
        val local = mapper.cache[item.itemId].takeIf { !it.isNullOrEmpty() }
            ?: readDownloadedPath()
        return item.copy(
            hash = local,
            size = item.size
        )
    }

    /**
     * Gives an empty string when the resolver returns null or the file is missing; other
     * exceptions propagate.
     */
    private fun readDownloadedPath() = try {
        mapper.worker.resolver
            .openInputStream(item.download)
            ?.readText()
            ?: ""
    } catch (e: FileNotFoundException) {
        ""
    }
}

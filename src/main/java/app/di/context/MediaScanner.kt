/*
 * Passes a downloaded media item through unchanged after asking the media scanner to index its
 * file; no callback used.
 */
package app.di.context

import android.media.MediaScannerConnection
import io.reactivex.functions.Function

class MediaScanner(private val storage: DownloadToDeviceUseCase) : Function<ItemDownloaded, ItemDownloadStatus> {
    override fun apply(itemDownloaded: ItemDownloaded): ItemDownloadStatus {
        MediaScannerConnection.scanFile(storage.context, arrayOf(itemDownloaded.file.path), null, null)
        return itemDownloaded
    }
}

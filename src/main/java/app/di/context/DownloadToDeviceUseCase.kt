/*
 * Holds the context and repositories the download chain needs, plus four public storage folders.
 * copyToStorage picks the folder that matches the item's type and creates it if needed. It then
 * finds a name that does not clash, checks that the name resolves inside the folder, copies the
 * cached file and asks the media scanner to index the copy.
 */
package app.di.context

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import app.data.store.MediaRepository
import app.files.data.FileRepository
import java.io.File

class DownloadToDeviceUseCase(
        val context: Context,
        val mediaRepository: MediaRepository,
        val filesRepository: FileRepository
) {
    private val videos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    private val audios = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    private val images = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private val other = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    companion object {
        fun copyToStorage(storage: DownloadToDeviceUseCase, item: IDownloadItem, file: File): ItemDownloaded {
            val directory = when (item.type) {
                "audio" -> storage.audios
                "image", "local_image" -> storage.images
                "video", "local_video" -> storage.videos
                else -> storage.other
            }.apply { mkdirs() }

            val name = item.name.toString()
            var copyDestination = File(directory, name)
            // Splits at the first dot: "a.tar.gz" gives "a" and ".tar.gz", so a clash becomes
            // "a_1.tar.gz"; a name without a dot gets an empty extension.
            val extensionIndex = name.indexOf('.').takeIf { it >= 0 } ?: name.length
            val coreName = name.substring(0, extensionIndex)
            val extension = name.substring(extensionIndex)
            var copySuffix = 1
            while (copyDestination.exists()) {
                copyDestination = File(directory, "${coreName}_$copySuffix$extension")
                copySuffix++
            }

            // A name with path steps that resolve outside the folder fails here with
            // IllegalArgumentException before anything is copied.
            require(isInside(directory, copyDestination)) { "$name is outside of ${directory.path}" }
            file.copyTo(copyDestination, true)
            MediaScannerConnection.scanFile(storage.context, arrayOf(copyDestination.path), null, null)
            return ItemDownloaded(item, copyDestination)
        }

        private fun isInside(directory: File, destination: File): Boolean {
            // The added separator keeps a sibling such as "Pictures2" from passing as inside
            // "Pictures".
            val base = directory.canonicalPath.trimEnd(File.separatorChar) + File.separator
            return destination.canonicalPath.startsWith(base)
        }
    }
}

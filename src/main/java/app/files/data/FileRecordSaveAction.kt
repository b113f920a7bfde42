/*
 * Writes a local FileRow for a finished upload and, when the upload has a folder, sets that folder
 * to status 1 and passes the upload size to updateSize.
 */
package app.files.data

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.upload.UploadOperation
import org.joda.time.DateTime

class FileRecordSaveAction(
    private val cache: FileRepository,
    private val item: UploadOperation,
    private val remoteId: String
) : () -> Unit {

    override fun invoke() {
        val mapper = cache.mapper
        // The preview Uri falls back to itemId parsed as a Uri; it feeds the metadata and MIME
        // type lookups and, for images and videos only, the small URL.
        val previewZoom = item.preview ?: Uri.parse(item.itemId)
        val contentType = item.contentType
        val preview = if (contentType == "image" || contentType == "video") {
            previewZoom
        } else {
            null
        }

        val duration = when {
            contentType == "video" -> {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(mapper.context, previewZoom)
                // Duration metadata is a millisecond string; it becomes a DateTime built from that
                // count, and a missing value gives null.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let { DateTime(it.toLong()) }.also { retriever.release() }
            }
            else -> null
        }

        // A blank content type is stored as document.
        cache.putItems(listOf(
            FileRow(
                remoteId,
                item.folderIdOrNull,
                item.name,
                DateTime.now(),
                DateTime.now(),
                item.created,
                "Active",
                type = contentType.ifBlank { "document" },
                fileExtension = getExtension(item.name),
                mediumUrl = Uri.parse(item.itemId),
                smallUrl = preview,
                largeUrl = null,
                size = item.size,
                author = "user",
                duration = duration,
                mimeType = mapper.context.contentResolver.getType(previewZoom)
            )
        ))

        item.folderIdOrNull?.let {
            cache.fileDao.setStatus(it, 1)
            cache.fileDao.updateSize(it, item.size)
        }
    }
}

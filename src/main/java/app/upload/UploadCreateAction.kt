/*
 * When invoked, builds one UploadOperation per media item and hands the whole list to the uploader
 * in a single addOperations call.
 */
package app.upload

import app.gallery.model.MediaItem

internal class UploadCreateAction(private val uploader: Uploader,
                                  private val items: List<MediaItem>,
                                  private val uploadType: String,
                                  private val parentId: String?,
                                  private val extra: String?,
                                  private val excludedIds: List<String>?) : () -> Unit {
    override fun invoke() {
        // The content type drops a leading local_ prefix and is lower-cased, so local_Image
        // becomes image. A null parentId or extra becomes an empty folder or album id. An item is
        // a screenshot only when excludedIds is non-null and contains its id.
        val operations = items.map { item ->
            UploadOperation(item.download.toString(), item.size, name = item.name, contentType = item.type.removePrefix("local_").toLowerCase(), folderId = parentId
                    ?: "", albumId = extra
                    ?: "", uploadType = uploadType, created = item.created, preview = item.preview, length = item.length,
                    isScreenshot = excludedIds?.contains(item.itemId) == true)
        }

        uploader.addOperations(operations)
    }
}

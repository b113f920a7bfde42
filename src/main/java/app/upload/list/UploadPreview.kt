/*
 * Holds one upload row as shown in the list. isUploading is true once an upload id is set, or with
 * 5 of 10 bytes uploaded, but not at 0 or 10 without an id.
 */
package app.upload.list

import android.net.Uri
import app.gallery.model.MediaItem

data class UploadPreview(
    override val itemId: String,
    override val preview: Uri?,
    val fileName: CharSequence,
    val info: CharSequence,
    val cancelIcon: Int,
    val stopIcon: Int?,
    val status: String,
    val uploaded: Long,
    val size: Long,
    val contentType: String,
    val folderId: String,
    val uploadId: String?,
    val cancelable: Boolean
) : MediaItem {

    // true when an upload id is set or the file is partially uploaded
    val isUploading get() = uploadId != null || uploaded in 1 until size

    /**
     * All four MediaItem flags are fixed false, so upload rows are never shared, selectable,
     * downloaded or video.
     */
    override fun isShared() = false

    override fun isDownloaded(): Boolean = false

    override fun isSelectable(): Boolean = false

    override fun isVideo(): Boolean = false

}

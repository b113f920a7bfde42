package app.upload.list

import android.net.Uri
import app.gallery.model.MediaItem

internal data class UploadPreview(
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

    override val isShared = false

    override val isDownloaded: Boolean = false

    override val isSelectable: Boolean = false

    override val isVideo: Boolean = false

}

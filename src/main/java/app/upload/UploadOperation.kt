/*
 * Mutable record of one queued upload that also serves as a list item. Blank folder and album ids
 * mean none, and the getters below turn them into null.
 */
package app.upload

import android.net.Uri
import app.ui.decoration.BaseListItem
import org.joda.time.DateTime

data class UploadOperation(
        override val itemId: String,
        var size: Long,
        var uploadedSize: Long = 0,
        val name: String,
        var contentType: String,
        var uploadId: String? = null,
        val folderId: String = "",
        val albumId: String = "",
        var uploadType: String = "hand",
        var status: String = "enqueue",
        val created: DateTime = DateTime.now(),
        val preview: Uri?,
        val length: DateTime? = null,
        var errorCode: Int? = null,
        val isScreenshot: Boolean = false) : BaseListItem {

    fun getAlbumIdOrNull(): String? {
        return if (albumId.isBlank()) null else albumId
    }

    fun getFolderIdOrNull(): String? {
        return if (folderId.isBlank()) null else folderId
    }

    /**
     * The key joins item id, content type, folder id and album id with no separator. The same item
     * sent to another folder or album therefore gets another key.
     */
    val uniqueKey: String
        get() = itemId + contentType + folderId + albumId

    /**
     * Queue order is assigned at enqueue time. It is declared outside the constructor, so equals,
     * hashCode and copy leave it out.
     */
    var inc: Long = 0

}

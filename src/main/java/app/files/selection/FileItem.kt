/*
 * Immutable file row whose list item id is its id. The extension defaults to the text after the
 * last dot, so "a.tar.gz" gives "gz" and a name without a dot gives an empty extension. Calling
 * copy with a new name keeps the old extension unless one is passed.
 */
package app.files.selection

import android.net.Uri
import app.entities.files.FileEntity
import app.ui.decoration.BaseListItem
import org.joda.time.DateTime

data class FileItem(
    override val id: String,
    override val folderId: String?,
    override val name: String,
    override val uploaded: DateTime,
    override val modified: DateTime,
    override val created: DateTime,
    override val status: String,
    override val type: String,
    override val download: Uri?,
    override val preview: Uri?,
    override val count: Int?,
    override val size: Long?,
    override val length: DateTime?,
    override val accessLevel: String?,
    override val format: String?,
    val extension: String = name.substringAfterLast('.', "")
) : FileEntity, BaseListItem {
    override val itemId: String
        get() = id
}

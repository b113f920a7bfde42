package app.files.selection

import android.net.Uri
import app.entities.files.FileEntity
import common.ui.list.item.BaseListItem

data class FileItem(
    override val id: String,
    override val folderId: String?,
    override val name: String,
    override val uploaded: z0.b.a.b,
    override val modified: z0.b.a.b,
    override val created: z0.b.a.b,
    override val status: String,
    override val type: String,
    override val download: Uri?,
    override val preview: Uri?,
    override val count: Int?,
    override val size: Long?,
    override val length: z0.b.a.b?,
    override val accessLevel: String?,
    override val format: String?,
    val extension: String = x.a.a.a.x0.m.j1.b.a(name)
) : FileEntity, BaseListItem {
    override val itemId: String
        get() = id
}

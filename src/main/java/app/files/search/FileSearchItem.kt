package app.files.search

import android.net.Uri
import ru.telvolin.api.entities.files.IFileEntity
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import z0.b.a.b

data class FileSearchItem(
    override val id: String,
    override val folderId: String?,
    override val name: String,
    override val uploaded: b,
    override val modified: b,
    override val created: b,
    override val status: String,
    override val type: String,
    override val download: Uri?,
    override val preview: Uri?,
    override val count: Int?,
    override val size: Long?,
    override val length: b?,
    override val accessLevel: String?,
    override val format: String?,
    val queryIndex: Int,
    val extension: String = x.a.a.a.x0.m.j1.b.a(name)
) : BaseListItem, IFileEntity {
    override val itemId: String
        get() = id
}

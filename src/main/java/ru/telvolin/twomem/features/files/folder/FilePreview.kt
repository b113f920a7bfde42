package ru.telvolin.twomem.features.files.folder

import android.net.Uri
import app.di.context.IDownloadItem
import app.entities.files.FileTypedEntity
import app.ui.decoration.BaseListItem
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Элемент списка папки: файл или вложенная папка с подписью и иконкой превью.
 */
@Parcelize
data class FilePreview(
    val id: String,
    val folderId: String?,
    override val name: CharSequence,
    val info: CharSequence,
    val iconUrl: Uri?,
    val uri: Uri?,
    override val type: String,
    val accessLevel: String,
    val size: Long?
) : BaseListItem, IDownloadItem, FileTypedEntity {

    /**
     * List identity is the file id. The body property enabled is left out of equals, hashCode and
     * the parcel, and it is true again after unparceling.
     */
    override val itemId: String
        get() = id

    /** Элемент можно выбрать (выбор папки для перемещения отключает файлы и перемещаемые папки) */
    @IgnoredOnParcel
    var enabled = true
}

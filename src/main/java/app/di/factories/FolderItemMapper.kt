/*
 * Converts file entities into FilePreview rows for a folder list, building a label, a one-line
 * description and a preview image URI. Files show their created date and size, while folders show
 * an optional shared marker and an object count. The preview uses the entity's own preview if
 * present, then a media thumbnail URL, a folder drawable, or an icon chosen from the file name.
 */
package app.di.factories

import android.net.Uri
import api.BaseEndPoints
import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import app.entities.files.FileEntity
import app.files.data.FileIconResolver
import app.paging.mapper.ItemTransformer
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FilePreview

class FolderItemMapper(
    private val resources: ResourcesProvider,
    private val previewFactory: FileIconResolver,
    private val baseEndPoints: BaseEndPoints
) : ItemTransformer<FileEntity, FilePreview>, DataSource {
    /**
     * When set, its result replaces the entity name as the row label.
     */
    var customLabel: ((FileEntity) -> CharSequence)? = null

    override fun transform(from: FileEntity): FilePreview {
        return from.run {
            val uid = id
            val parentId = folderId
            val label = customLabel?.invoke(from) ?: name
            val description = if (type != "folder") {
                // A missing size is formatted as 0, but FilePreview still receives the raw
                // nullable size.
                val resolvedSize = size ?: 0L
                buildString {
                    append(created.toString("dd.MM.yyyy"))
                    append(" - ")
                    append(resources.formatSize(resolvedSize))
                }
            } else {
                buildString {
                    if (isShared) {
                        append(resources.getString(R.string.shared_folder))
                        append(" - ")
                    }
                    // A missing count is shown as zero objects, using the plural form chosen for
                    // 0.
                    val available = count ?: 0
                    append(resources.getQuantityString(R.plurals.n_objects, available, available))
                }
            }
            // Media thumbnails are requested from the media path for this id, with the item type
            // and the preview dimension in pixels as the width query parameter.
            val preview = preview ?: if (isMedia) {
                val parsePreview = Uri.parse(
                    "${baseEndPoints.baseUrl()}${baseEndPoints.mediaPath}${from.id}"
                )
                parsePreview.buildUpon()
                    .appendQueryParameter("type", type)
                    .appendQueryParameter(
                        "width",
                        resources.getDimenPixelSize(R.dimen.file_preview_size).toString()
                    ).build()
            } else if (isFolder) {
                resources.getResourceUri(R.drawable.ic_folder)
            } else {
                previewFactory.getIconUri(name)
            }
            val uri = download
            FilePreview(
                uid,
                parentId,
                label,
                description,
                preview,
                uri,
                type,
                accessLevel ?: "user",
                size
            )
        }
    }

    override fun getSource(): ResourcesProvider {
        return resources
    }
}

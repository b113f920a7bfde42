package app.di.factories

import android.net.Uri
import api.BaseEndPoints
import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import app.di.providers.resolve
import app.entities.files.FileEntity
import app.files.data.FileIconResolver
import app.paging.mapper.ItemTransformer
import ru.telvolin.twomem.R

class FolderItemMapper(
    private val resources: ResourcesProvider,
    private val previewFactory: FileIconResolver,
    private val baseEndPoints: BaseEndPoints
) : ItemTransformer<FileEntity>, DataSource {
    var customLabel: ((FileEntity) -> CharSequence)? = null

    override fun transform(from: FileEntity): BaseListItem {
        return from.run {
            val uid = id
            val parentId = folderId
            val label = customLabel?.invoke(from) ?: name
            val description = if (type != "folder") {
                val resolvedSize = size ?: 0L
                buildString {
                    append(created.format("dd.MM.yyyy"))
                    append(" - ")
                    append(resources.formatSize(resolvedSize))
                }
            } else {
                buildString {
                    if (isShared) {
                        append(resolve(R.string.shared_folder))
                        append(" - ")
                    }
                    val available = count ?: 0
                    append(resolve(R.plurals.n_objects, available, available))
                }
            }
            val preview = preview ?: if (isMedia) {
                val parsePreview = Uri.parse(
                    "${baseEndPoints.baseUrl()}${baseEndPoints.mediaPath}${from.id}"
                )
                parsePreview.buildUpon()
                    .appendQueryParameter("type", type)
                    .appendQueryParameter(
                        "width",
                        resources.getDimensionPixelSize(R.dimen.file_preview_size).toString()
                    ).build()
            } else if (isFolder) {
                getSource().getDrawableUri(R.drawable.ic_folder)
            } else {
                previewFactory.getIconUri(name)
            }
            val uri = download
            BaseListItem(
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

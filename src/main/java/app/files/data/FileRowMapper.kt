/*
 * Converts a FileEntity into a FileRow. The preview Uri gets square size parameters taken from a
 * dimension resource. The type is lowercased and the extension is derived from the name, while the
 * other fields are copied as they are.
 */
package app.files.data

import android.content.Context
import app.di.providers.ResourcesProvider
import app.entities.files.FileEntity
import app.image.grid.SizeParamUriBuilder
import app.paging.mapper.ItemTransformer
import ru.telvolin.twomem.R
import java.util.Locale

class FileRowMapper(
    resources: ResourcesProvider,
    private val context: Context
) : ItemTransformer<FileEntity, FileRow> {

    /**
     * Read once at construction; the same pixel value serves as both width and height.
     */
    private val previewSize = resources.getDimenPixelSize(R.dimen.file_preview_size)
    private val previewGenerator = SizeParamUriBuilder()

    override fun transform(from: FileEntity): FileRow {
        // A null preview stays null, so no size parameters are added.
        val preview = from.preview?.let { previewUri ->
            previewGenerator.withSizeParameters(
                previewUri,
                previewSize,
                previewSize
            )
        }
        // Uses the default locale's rules.
        val type = from.type.toLowerCase(Locale.getDefault())
        // Keeps the original case and is empty without a dot: "report.final.PDF" gives "PDF".
        val extension = from.name.substringAfterLast('.', "")
        // Arguments are positional, so they must follow FileRow's constructor order.
        return FileRow(
            from.id,
            from.folderId,
            from.name,
            from.uploaded,
            from.modified,
            from.created,
            from.status,
            type,
            extension,
            from.download,
            preview,
            from.count,
            from.size,
            from.accessLevel,
            from.length,
            from.format
        )
    }
}

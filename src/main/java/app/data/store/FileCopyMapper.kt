/*
 * Copies the source to target, or to a sibling named after the item when target is null,
 * overwriting any existing file, and returns that destination.
 */
package app.data.store

import app.gallery.model.MediaItem
import io.reactivex.functions.Function
import java.io.File

class FileCopyMapper(
    private val target: File?,
    private val item: MediaItem
) : Function<File, File> {
    override fun apply(source: File): File {
        val dest = target ?: File(source.parent, item.name)
        source.copyTo(dest, overwrite = true)
        return dest
    }
}

/*
 * Maps an optional repository entry to its name, falling back to an empty string when the entry is
 * absent.
 */
package app.di.factories.files

import app.files.selection.FileItem
import app.di.providers.Optional
import io.reactivex.functions.Function

object FolderIdExtractor : Function<Optional<FileItem>, String> {
    override fun apply(entry: Optional<FileItem>): String {
        return entry.value?.name ?: ""
    }
}

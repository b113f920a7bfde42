/*
 * Turns an optional repository entry into a yes or no: true only for a present item that passes
 * FileStatus.isActive and whose id differs from the picker's source folder.
 */
package app.di.factories.files

import app.di.providers.Optional
import app.files.selection.FileItem
import app.entities.files.FileStatus
import io.reactivex.functions.Function

class FolderEntryFilter(private val mapper: FolderAvailabilityMapper) : Function<Optional<FileItem>, Boolean> {
    override fun apply(entry: Optional<FileItem>): Boolean {
        val item = entry.value
        return item != null && FileStatus.isActive(item) && item.id != mapper.picker.folderId
    }
}

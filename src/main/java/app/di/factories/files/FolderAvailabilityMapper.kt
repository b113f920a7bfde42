/*
 * Decides whether a folder can take the move: the source folder never can, and any other follows
 * its repository entry through FolderEntryFilter.
 */
package app.di.factories.files

import io.reactivex.Observable
import io.reactivex.functions.Function

class FolderAvailabilityMapper(val picker: FolderPicker) : Function<String, Observable<Boolean>> {
    override fun apply(folder: String): Observable<Boolean> {
        return when (folder) {
            picker.folderId -> Observable.just(false)
            else -> picker.filesRepository.observe(folder).map(FolderEntryFilter(this))
        }
    }
}

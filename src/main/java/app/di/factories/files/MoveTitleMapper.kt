/*
 * Produces the picker title: a fixed move-into string at root, otherwise the live name of the
 * given folder from the repository via FolderIdExtractor.
 */
package app.di.factories.files

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class MoveTitleMapper(private val picker: FolderPicker) : Function<String, Observable<String>> {
    override fun apply(folder: String): Observable<String> {
        return when (picker.isRoot) {
            true -> Observable.just(picker.getString(R.string.move_into))
            else -> picker.filesRepository.observe(folder).map(FolderIdExtractor)
        }
    }
}

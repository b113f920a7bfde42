/*
 * When enabled, emits a select or deselect label on each select-all change, starting with the
 * select-all label; when disabled, emits one empty string.
 */
package app.di.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel

class SelectAllLabelMapper(
    val presenter: GalleryViewModel,
) : Function<Boolean, Observable<String>> {

    override fun apply(it: Boolean): Observable<String> {
        return if (it) presenter.selectionUseCase.allSelectDeselectSubject
            .startWith(false)
            .map(SelectActionLabelMapper(this))
        else Observable.just("")
    }
}

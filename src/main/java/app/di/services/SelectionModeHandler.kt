/*
 * In selection mode, rebuilds the selection toolbar at once and on every view model change.
 * Otherwise it hides the toolbar when mapping rather than on subscription, and emits a single
 * Unit.
 */
package app.di.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel

class SelectionModeHandler(
    val presenter: GalleryViewModel,
) : Function<Boolean, Observable<Unit>> {

    override fun apply(it: Boolean): Observable<Unit> {
        return if (it) presenter.changes().map { Unit }
                .startWith(Unit)
                .doOnNext(MenuStateConsumer(this))
        else {
            presenter.hideToolbar()
            Observable.just(Unit)
        }
    }
}

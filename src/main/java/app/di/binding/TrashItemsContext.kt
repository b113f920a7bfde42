/*
 * Groups the trash repository with the item factory and loads trash pages, letting PageMapper read
 * the factory from this same context.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.data.trash.TrashRepository
import io.reactivex.Observable
import ru.telvolin.api.entities.Page

class TrashItemsContext(
	val trashRepository: TrashRepository,
    val trashItemsFactory: TrashItemsFactory
) {

    /** Страница корзины с сервера в виде элементов списка */
    fun getPage(from: Int, to: Int): Observable<Page<TrashListItem>> =
        trashRepository.loadPage(from, to).map(PageMapper(this)).toObservable()
}

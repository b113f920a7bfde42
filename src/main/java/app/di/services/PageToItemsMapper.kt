/*
 * Copies the page items and appends one AddAlbumItem last; an empty page yields only that item.
 */
package app.di.services

import app.curtain.gallery.AddAlbumItem
import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page

object PageToItemsMapper : Function<Page<Any>, ArrayList<Any>> {
    override fun apply(it: Page<Any>) = arrayListOf<Any>().apply {
        addAll(it.items)
        add(AddAlbumItem())
    }
}

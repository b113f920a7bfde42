/*
 * Rx consumer that hands each received album page to the repository's executor, where
 * PageLoadAction writes it according to this consumer's two flags.
 */
package app.album.data

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.Page

class PageConsumer(
    val repository: AlbumRepository,
    val clearFirst: Boolean,
    val updateTotal: Boolean
) : Consumer<Page<Album>> {

    override fun accept(page: Page<Album>) =
        repository.executor.execute(Runnable(PageLoadAction(this, page)))

}

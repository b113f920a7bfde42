package app.album.data

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.Page

class PageConsumer(
    val repository: AlbumRepository,
    val clearFirst: Boolean,
    val updateTotal: Boolean
) : Consumer<Page> {

    override fun accept(page: Page) =
        repository.executor.execute(PageLoadAction(this, page))

}

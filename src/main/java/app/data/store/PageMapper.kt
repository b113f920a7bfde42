package app.data.store

import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page

/**
 * Ignores the loaded list, refreshes the owner's gallery and emits the page.
 */
class PageMapper<T, R>(
  private val callback: PageLoadCallback,
  private val page: Page
) : Function<T, R> {

  override fun apply(item: T): R {
    callback.owner.gallery.refresh()
    return page as R
  }
}

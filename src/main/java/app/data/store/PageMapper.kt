package app.data.store

import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel

/**
 * Ignores the loaded list, refreshes the owner's gallery and emits the page.
 */
class PageMapper<T, R>(
  private val gallery: GalleryViewModel,
  private val page: Page<*>
) : Function<T, R> {

  /**
   * The input is discarded, and every call triggers a refresh.
   */
  override fun apply(item: T): R {
    gallery.refresh()
    return page as R
  }
}

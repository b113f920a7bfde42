/*
 * Wraps fetched items in a Page for a range, using from plus the list size for both counts, e.g.
 * 20 + 5 = 25.
 */
package app.media.album.show

import app.gallery.model.MediaItem
import ru.telvolin.api.entities.Page
import io.reactivex.functions.Function

class PageMapper (private val from: Int, private val to: Int) : Function<List<MediaItem>, Page<MediaItem>> {
  override fun apply(fetchedItems: List<MediaItem>): Page<MediaItem> {
    val count = from + fetchedItems.size
    return Page(from, to, count, count, fetchedItems)
  }
}

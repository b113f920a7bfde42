package app.media.album.show

import app.gallery.model.MediaItem
import ru.telvolin.api.entities.Page
import t0.a.f0.n

class PageMapper (private val from: Int, private val to: Int) : n<List<MediaItem>, Page<MediaItem>> {
  override fun apply(fetchedItems: List<MediaItem>): Page<MediaItem> {
    val count = from + fetchedItems.size
    return Page(from, to, count, count, fetchedItems)
  }
}

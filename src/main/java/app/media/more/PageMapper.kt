/*
 * Wraps a loaded list into a Page with the source's from/to range, querying the repository count
 * again on each apply and using it for both totals.
 */
package app.media.more

import app.gallery.model.MediaItem
import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page

class PageMapper(private val source: OfflineContentTracker.LoadPartFunction) : Function<List<MediaItem>, Page<MediaItem>> {
	override fun apply(list: List<MediaItem>): Page<MediaItem> {
		val offlineCount = source.outer.mediaRepository.countAll()
		return Page(source.from, source.to, offlineCount, offlineCount, list)
	}
}

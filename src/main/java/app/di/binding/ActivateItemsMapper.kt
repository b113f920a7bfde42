/*
 * Maps media items to copies with status "Active", raising the shared media total counter as a
 * side effect.
 */
package app.di.binding

import app.gallery.model.MediaItem2
import io.reactivex.functions.Function
import org.joda.time.DateTime

class ActivateItemsMapper(private val dependencies: TrashItemsDependencies) :
	Function<List<MediaItem2>, List<MediaItem2>> {
	
	override fun apply(source: List<MediaItem2>): List<MediaItem2> {
		with(dependencies.mediaCountProvider) {
			// The added amount is the block's last expression, countModifiedBefore at the current
			// time.
			mediaTotalCount += with(dependencies.mediaRepository) {
				fileDataSource.countModifiedAfter(DateTime.now())
				mediaItemRepository.countModifiedBefore(DateTime.now())
			}
		}
		return source.map { it.copy(status = "Active") }
	}
}

/*
 * Loads the media items behind successful trash responses, keeps those with status "Active" or
 * "Processing" and passes them to the content updater, returning its result.
 */
package app.di.binding

import app.storage.response.TrashResponse
import io.reactivex.functions.Function

class FilterActiveItemsMapper(private val dependencies: TrashItemsDependencies) :
	Function<List<TrashResponse>, Any> {
	
	override fun apply(source: List<TrashResponse>): Any {
		val mediaItems = dependencies.mediaRepository
			.getItems(source.filter { it.isSuccess }.map { it.contentId })
			.filter { it.status == "Active" || it.status == "Processing" }
		return dependencies.updateContentUseCase.notifyAboutUpdates(mediaItems)
	}
}

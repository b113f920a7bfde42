/*
 * Passes the trash responses unchanged to the content updater and returns its result, typed as
 * Any.
 */
package app.di.binding

import app.storage.response.TrashResponse
import io.reactivex.functions.Function

class TrashItemsMapper(private val dependencies: TrashItemsDependencies) :
	Function<List<TrashResponse>, Any> {
	
	override fun apply(source: List<TrashResponse>): Any {
		return dependencies.updateContentUseCase.notifyAboutUpdates(source)
	}
}

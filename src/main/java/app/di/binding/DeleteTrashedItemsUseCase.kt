/*
 * Deletes trashed entries through the trash repository; for a chosen list, it then removes the
 * successfully deleted content from local media.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.data.store.MediaRepository
import app.data.trash.TrashRepository
import io.reactivex.Completable

class DeleteTrashedItemsUseCase(
	private val trashRepository: TrashRepository,
	private val mediaRepository: MediaRepository
) {
	
	fun deleteItems(items: List<TrashListItem>): Completable {
		return trashRepository
			.deleteTrashed(items.map { it.itemId })
			.flatMapCompletable {
				Completable.fromAction {
					// Runs lazily inside fromAction after the results arrive, and only "success"
					// results are removed locally.
					val map = it.filter { it.resultType == "success" }.map { it.contentId }
					mediaRepository.deleteItems(map)
				}
			}
	}
	
	fun deleteAllTrashedItems(): Completable {
		
		return trashRepository
			.deleteAllTrashed()
	}
}

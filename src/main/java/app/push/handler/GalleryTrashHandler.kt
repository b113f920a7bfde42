/*
 * Handles a gallery trash push: an empty id list triggers a media sync, otherwise
 * RemoveIdsRunnable removes the listed ids; in both cases trash metadata is invalidated next.
 */
package app.push.handler

import app.data.store.RemoveIdsRunnable
import app.data.store.TrashFromGalleryUseCase
import app.data.trash.TrashRepository
import app.provider.cache.SyncManager
import app.push.PushResolver
import app.push.model.GalleryTrashPush
import app.push.model.Push
import io.reactivex.Completable

class GalleryTrashHandler(
	val trashFromGalleryUseCase: TrashFromGalleryUseCase,
	val syncManager: SyncManager,
	val trashRepository: TrashRepository,
) : PushResolver {
	
	override fun resolve(push: Push): Completable {
		push as GalleryTrashPush
		
		// andThen subscribes to the invalidation only after the first step completes, so a failed
		// sync or removal skips it.
		return (if(push.ids.isEmpty()) syncManager.syncMedia(true).ignoreElement() else
			Completable.fromAction(RemoveIdsRunnable(trashFromGalleryUseCase, push.ids))).run {
			
			andThen(trashRepository.invalidateMetadata())
		}
	}
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

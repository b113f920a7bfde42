/*
 * Resolves a TrashPush the same way TrashEmptyHandler does, returning the trash repository's
 * metadata invalidation Completable without reading anything from the push.
 */
package app.push.handler

import app.data.trash.TrashRepository
import app.push.PushResolver
import app.push.model.Push
import app.push.model.TrashPush
import io.reactivex.Completable

class TrashHandler(val trashRepository: TrashRepository) : PushResolver {
	
	override fun resolve(push: Push): Completable {
		push as TrashPush
		return	trashRepository.invalidateMetadata()
	}
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

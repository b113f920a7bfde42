/*
 * Resolves a TrashEmptyPush by returning the trash repository's metadata invalidation Completable;
 * the push holds no data and is cast only to check its type.
 */
package app.push.handler

import app.data.trash.TrashRepository
import app.push.PushResolver
import app.push.model.Push
import app.push.model.TrashEmptyPush
import io.reactivex.Completable

class TrashEmptyHandler(val trashRepository: TrashRepository) : PushResolver {
	
	override fun resolve(push: Push): Completable {
		push as TrashEmptyPush
		return	trashRepository.invalidateMetadata()
	}
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

/*
 * Resolves a TrashFilesPush into a Completable that runs TrashFilesAction on subscription, so the
 * push's ids go to FileRepository.toTrashFiles only when subscribed.
 */
package app.push.handler

import app.files.data.FileRepository
import app.push.PushResolver
import app.push.model.Push
import app.push.model.TrashFilesPush
import io.reactivex.Completable

class TrashFilesHandler(val filesRepository: FileRepository) : PushResolver {
	
	override fun resolve(push: Push): Completable {
		push as TrashFilesPush
		
		return Completable.fromAction(TrashFilesAction(this, push))
	}
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

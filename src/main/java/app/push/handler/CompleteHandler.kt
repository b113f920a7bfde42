/*
 * Resolves a CompletePush to an already completed Completable; a push of another type makes the
 * cast throw.
 */
package app.push.handler

import app.push.PushResolver
import app.push.model.CompletePush
import app.push.model.Push
import io.reactivex.Completable

class CompleteHandler : PushResolver {
	
	override fun resolve(push: Push) = (push as CompletePush).run { Completable.complete() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

/*
 * Resolves a NoopPush to an immediately completed Completable, doing no work beyond the type cast.
 */
package app.push.handler

import app.push.PushResolver
import app.push.model.NoopPush
import app.push.model.Push
import io.reactivex.Completable

class NoopHandler : PushResolver {
	
	override fun resolve(push: Push) = (push as NoopPush).run { Completable.complete() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

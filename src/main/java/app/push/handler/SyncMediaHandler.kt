/*
 * Resolves a SyncMediaPush by calling SyncManager.syncMedia with true and dropping the emitted
 * value, leaving only completion or error.
 */
package app.push.handler

import app.provider.cache.SyncManager
import app.push.PushResolver
import app.push.model.Push
import app.push.model.SyncMediaPush

class SyncMediaHandler(val syncManager: SyncManager) : PushResolver {
	
	override fun resolve(push: Push) = (push as SyncMediaPush).run { syncManager.syncMedia(true).ignoreElement() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

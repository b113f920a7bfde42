/*
 * Resolves a SyncFilesPush by calling SyncManager.syncFiles with true and dropping the emitted
 * value, leaving only completion or error.
 */
package app.push.handler

import app.provider.cache.SyncManager
import app.push.PushResolver
import app.push.model.Push
import app.push.model.SyncFilesPush

class SyncFilesHandler(val syncManager: SyncManager) : PushResolver {
	
	override fun resolve(push: Push) = (push as SyncFilesPush).run { syncManager.syncFiles(true).ignoreElement() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

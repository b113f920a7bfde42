/*
 * Resolves a SyncFilesAltPush by calling SyncManager.syncFiles with true and dropping its value,
 * the same call SyncFilesHandler makes.
 */
package app.push.handler

import app.provider.cache.SyncManager
import app.push.PushResolver
import app.push.model.Push
import app.push.model.SyncFilesAltPush

class SyncFilesAltHandler(val syncManager: SyncManager) : PushResolver {
	
	override fun resolve(push: Push) = (push as SyncFilesAltPush).run { syncManager.syncFiles(true).ignoreElement() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

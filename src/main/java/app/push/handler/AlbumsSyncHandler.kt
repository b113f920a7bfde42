/*
 * Resolves an albums sync push by calling AlbumsTracker.syncContent with true and dropping the
 * emitted value, so only completion or error remains.
 */
package app.push.handler

import app.albums.list.AlbumsTracker
import app.push.PushResolver
import app.push.model.AlbumsSyncPush
import app.push.model.Push

class AlbumsSyncHandler(val albumsTracker: AlbumsTracker) : PushResolver {
	
	override fun resolve(push: Push) = (push as AlbumsSyncPush).run { albumsTracker.syncContent(true).ignoreElement() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

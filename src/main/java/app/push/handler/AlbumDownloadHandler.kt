/*
 * Handles an album download push by fetching the album through the repository's album endpoints
 * and mapping it through AlbumLinkSaveFunction, which is given the repository; the album itself is
 * dropped, so callers see only completion or error.
 */
package app.push.handler

import app.album.data.AlbumLinkSaveFunction
import app.album.data.AlbumRepository
import app.push.PushException
import app.push.PushResolver
import app.push.model.AlbumDownloadPush
import app.push.model.Push
import io.reactivex.Completable

class AlbumDownloadHandler(val albumRepository: AlbumRepository) : PushResolver {

	override fun resolve(push: Push): Completable {
		push as AlbumDownloadPush
		// A null album id gives an error Completable carrying PushException, not a thrown
		// exception.
		val albumId = push.albumId ?: return Completable.error(PushException("album id is null"))
		
		return albumRepository
			.run { albumEndpoints.getAlbum(albumId).map(AlbumLinkSaveFunction(this)).ignoreElement() }
	}
	
	override fun resolveGeneric(push: Push) = resolve(push)
}

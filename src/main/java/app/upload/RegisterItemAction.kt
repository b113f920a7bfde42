/*
 * Registers an uploaded item in the media repository under its remote id and caches the resulting
 * media item. When the operation targets an album, it also links the item to that album, makes the
 * item's path the album cover and saves both records.
 */
package app.upload

import android.net.Uri
import api.entities.remote.RemoteItem
import app.media.album.data.AlbumItem
import org.joda.time.DateTime

internal class RegisterItemAction(private val parent: OperationSubscriber, private val remoteItem: RemoteItem) : Function0<Unit> {

    override fun invoke() {
        val mediaItem = parent.parent.mediaRepository.addItem(
                Uri.parse(parent.item.itemId), remoteItem.id)
        // If the media repository returns null, caching and album linking are both skipped.
        if (mediaItem != null) {
            parent.parent.mediaCache.put(listOf(mediaItem))
            val albumId = parent.item.getAlbumIdOrNull()
            if (albumId != null) {
                val album = parent.parent.albumRepository.albumDao.findById(albumId)
                // An album id that no longer finds a record is skipped without error.
                if (album != null) {
                    // Link the uploaded item to its album and refresh the album record
                    album.coverPath = mediaItem.path
                    album.updateState(1)
                    // The album link is stamped with the current time.
                    val albumItem = AlbumItem(albumId, remoteItem.id, DateTime.now())
                    parent.parent.albumRepository.insertItems(listOf(albumItem))
                    parent.parent.albumRepository.updateAlbums(listOf(album))
                }
            }
        }
    }
}

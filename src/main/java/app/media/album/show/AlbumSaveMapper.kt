/*
 * Builds a deferred save that marks an album Shared or User, stamps its modified time and emits
 * the updated copy to the owner's albumUpdates.
 */
package app.media.album.show

import app.album.data.Album
import app.storage.response.ShareLink
import io.reactivex.Completable
import io.reactivex.functions.Function
import org.joda.time.DateTime

class AlbumSaveMapper(
    private val owner: ItemProcessor,
    private val shared: Boolean,
    private val link: ShareLink?
) : Function<Album, Completable> {

    /**
     * Nothing runs until the Completable is subscribed, and each subscription repeats the whole
     * mutation and emission.
     */
    override fun apply(album: Album) = Completable.fromAction {
        // type and modified are set on the input object itself, so both copies below carry them.
        album.type = if (shared) "Shared" else "User"
        album.modified = DateTime.now()
        // A private album drops any previously issued share link.
        val updated = if (shared.not()) album.copy(link = null, expiredAt = null) else album.copy(
            link = link?.link,
            expiredAt = link?.expiredAt
        )
        owner.albumUpdates.emit(listOf(updated))
    }

}

/*
 * Retry callback that repeats removing one media item from one album through the view model.
 */
package app.media.more

import app.gallery.model.MediaItem
import app.album.data.Album

internal class DeleteFromAlbumAction(
    private val viewModel: ShowMoreMediaViewModel,
    private val album: Album,
    private val item: MediaItem
) : () -> Unit {

    override fun invoke() {
        viewModel.onDeleteFromAlbum(album, item)
    }

}

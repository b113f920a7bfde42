/*
 * Forwards a click to the fragment's view model as the clicked view's id plus the album.
 */
package app.albums.list

import android.view.View
import app.album.data.Album
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment

internal class AlbumItemClickAction(
    private val owner: AlbumsFragment,
    private val view: View,
    private val item: Album
) : () -> Unit {

    override fun invoke() {
        // The view model is read from the fragment at click time, not when the action is built.
        val presenter = owner.viewModel
        presenter.onAlbumClick(view.id, item)
    }
}

package app.albums.list

import android.view.View
import app.album.data.Album
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment

internal class AlbumItemClickAction(
    private val owner: AlbumsFragment.ItemMenuListener,
    private val view: View,
    private val item: Album
) : () -> Unit {

    override fun invoke() {
        val presenter = owner.fragment.getPresenter()
        presenter.onMenuItemSelected(view.id, item)
    }
}

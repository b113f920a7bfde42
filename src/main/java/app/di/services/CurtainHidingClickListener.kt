/*
 * Handles a click on an album in the gallery list by hiding the fragment's curtain, if one exists,
 * before passing the album to the view model.
 */
package app.di.services

import android.view.View
import app.ui.listener.OnItemClickListener
import app.album.data.Album
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class CurtainHidingClickListener<T>(
    private val owner: GalleryFragment
) : OnItemClickListener<T> {
    override fun onItemClick(view: View, item: T, position: Int) {
        (item as Album).let {
            owner.curtainView?.hideCurtain()
            owner.viewModel.onAlbumClick(it)
        }
    }
}

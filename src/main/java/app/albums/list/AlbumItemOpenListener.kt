/*
 * On click, passes the view, the bound album and the holder's adapter position to the delegate's
 * click listener; the position is read at click time, not at construction.
 */
package app.albums.list

import android.view.View
import app.album.data.Album
import app.toolbar.holder.LayoutContainerViewHolder

class AlbumItemOpenListener(
    private val controller: AlbumPreviewDelegate,
    private val itemSource: LayoutContainerViewHolder,
    private val album: Album
) : View.OnClickListener {

    override fun onClick(view: View) {
        controller.clickListener.onItemClick(view, album, itemSource.adapterPosition)
    }
}

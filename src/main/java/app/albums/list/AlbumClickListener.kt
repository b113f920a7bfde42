/*
 * Forwards a tap on an album row to the delegate's click listener, with the position read at click
 * time rather than bind time.
 */
package app.albums.list

import android.view.View
import app.album.data.Album
import app.toolbar.holder.LayoutContainerViewHolder

class AlbumClickListener(
        private val holder: LayoutContainerViewHolder,
        private val delegate: FavoriteAlbumDelegate,
        private val item: Album,
        payloads: MutableList<Any>
) : View.OnClickListener {

    override fun onClick(view: View) {
        delegate.clickListener.onItemClick(view, item, holder.adapterPosition)
    }

}

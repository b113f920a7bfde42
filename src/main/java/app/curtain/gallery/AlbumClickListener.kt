/*
 * When an album view is clicked, calls the delegate's listener with the view, the album and the
 * result of holder.c().
 */
package app.curtain.gallery

import android.view.View
import app.album.data.Album
import app.toolbar.holder.LayoutContainerViewHolder

internal class AlbumClickListener(private val holder: LayoutContainerViewHolder, private val adapter: CurtainAlbumDelegate, private val album: Album) : View.OnClickListener {

    override fun onClick(v: View) = adapter.clickListener.onItemClick(v, album, holder.c())
}

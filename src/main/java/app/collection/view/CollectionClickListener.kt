/*
 * Forwards a row click to the delegate's clickListener with the bound album, the clicked view and
 * the holder's adapter position, read when the click happens.
 */
package app.collection.view

import android.view.View
import app.album.data.Album
import app.toolbar.holder.LayoutContainerViewHolder

class CollectionClickListener(
    private val holder: LayoutContainerViewHolder,
    private val adapter: CollectionAdapterDelegate,
    private val item: Album
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.clickListener.onItemClick(view, item, holder.adapterPosition)
    }
}

/*
 * Shows the add-album tile in the albums list as one adapter delegate: it claims every
 * AddAlbumItem, inflates the tile layout and clips its content image with AddAlbumOutlineProvider.
 * The tile carries no item data, so all setup, including the click that calls onAddAlbumClick,
 * happens once per view holder in onCreateViewHolder, and binding does nothing.
 */
package app.albums.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ResourceIds
import app.curtain.gallery.AddAlbumItem
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

class AddAlbumDelegate(
    private val onAddAlbumClick: () -> Unit,
) : AbsListItemAdapterDelegate<AddAlbumItem, BaseListItem, LayoutContainerViewHolder>() {

    /**
     * Matches purely by type, so position and neighbouring items never affect which items this
     * delegate handles.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean =
        item is AddAlbumItem

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the click
        // listener sits on the content image rather than on itemView.
        return LayoutContainerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_add_album,
                parent,
                false
            )
        ).apply {
            (getViewById<SquareImageView>(ResourceIds.content)).outlineProvider =
                AddAlbumOutlineProvider()
            (getViewById<SquareImageView>(ResourceIds.content)).clipToOutline = true
            (getViewById<SquareImageView>(ResourceIds.content)).setOnClickListener {
                onAddAlbumClick()
            }
        }
    }

    override fun onBindViewHolder(
        item: AddAlbumItem,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        return
    }
}

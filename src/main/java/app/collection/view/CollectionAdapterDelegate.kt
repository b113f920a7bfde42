/*
 * Binds Album entries of a mixed BaseListItem list to collection rows. It inflates
 * list_item_collection, loads an image into the content view with Glide, using the linkWater color
 * as both placeholder and error, and shows the name. Clicks go through CollectionClickListener
 * back to clickListener.
 */
package app.collection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.album.data.Album
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.R

class CollectionAdapterDelegate(val clickListener: OnItemClickListener<Album>) :
    AbsListItemAdapterDelegate<Album, BaseListItem, LayoutContainerViewHolder>() {
    /**
     * Only Album items are claimed, so any other BaseListItem type is left for another delegate.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean = item is Album
    override fun onBindViewHolder(item: Album, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // A fresh listener is set on every bind, replacing the previous one, so a recycled row
        // reports its current album.
        holder.containerView.setOnClickListener(CollectionClickListener(holder, this, item))

        // Previews are shown when present, otherwise the fifth album field is loaded instead.
        Glide.with(holder.containerView)
            .load(item.previews?.firstOrNull() ?: item.preview)
            .placeholder(R.color.linkWater)
            .error(R.color.linkWater)
            .centerCrop()
            .into(holder.getViewById<ImageView>(ResourceIds.content))

        // Only the first character is upper-cased, e.g. "summer trip" becomes "Summer trip".
        holder.getViewById<TextView>(ResourceIds.name).text = item.name.capitalize()
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder =
        LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_collection, parent, false))
}

package app.collection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.album.data.Album
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.R

class CollectionAdapterDelegate(val clickListener: OnItemClickListener<Album>) :
    p0.g.a.b<Album, BaseListItem, LayoutContainerViewHolder>() {
    override fun a(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean = item is Album
    override fun a(item: Album, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        holder.containerView.setOnClickListener(CollectionClickListener(holder, this, item))

        // Previews are shown when present, otherwise the fifth album field is loaded instead.
        p0.b.a.c.a(holder.containerView)
            .a(item.previews ?: item.attachDate)
            .b(R.color.linkWater)
            .a(R.color.linkWater)
            .c()
            .a(holder.getViewById(ResourceIds.content) as ImageView)

        (holder.getViewById(ResourceIds.name) as TextView).text = item.name.capitalize()
    }

    override fun a(parent: ViewGroup): LayoutContainerViewHolder =
        LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_collection, parent, false))
}

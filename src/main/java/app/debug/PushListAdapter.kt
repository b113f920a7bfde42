/*
 * List delegate that handles only PushListItem entries. It inflates list_item_push and passes the
 * given click listener to the base class as typedCallback.
 */
package app.debug

import android.widget.TextView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.R

class PushListAdapter(clickListener: OnItemClickListener<PushListItem>) :
    TrackItemDelegate<PushListItem>(typedCallback = clickListener) {
    override fun isForItem(item: BaseListItem) = item is PushListItem

    override fun layoutRes(): Int = R.layout.list_item_push

    override fun bindItem(item: PushListItem, holder: LayoutContainerViewHolder) {
        super.bindItem(item, holder)
        // The base binding runs first. Then the title view shows the item's id, for example
        // "test".
        holder.getViewById<TextView>(ResourceIds.title).text = item.itemId
    }
}

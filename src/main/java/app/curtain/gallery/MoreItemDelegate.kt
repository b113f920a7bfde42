/*
 * Binds more section rows: the icon, text and count come from the model, and a click listener
 * hands the model to the constructor callback. Holders are inflated from the delegate's own layout
 * with no extra setup.
 */
package app.curtain.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.R

internal class MoreItemDelegate(val onClick: (item: MoreCurtainUiModel) -> Unit) : BaseItemDelegate<MoreCurtainUiModel>() {

    override fun onBindViewHolder(item: MoreCurtainUiModel, viewHolder: LayoutContainerViewHolder, payloads: MutableList<Any>) {

        // A new listener is set on every bind, so after recycling the callback gets the item now
        // shown.
        viewHolder.itemView.setOnClickListener(MoreItemClickListener(this, item))
        viewHolder.getViewById<ImageView>(ResourceIds.itemImage).setImageResource(item.imageRes)
        viewHolder.getViewById<TextView>(ResourceIds.itemText).setText(item.textRes)
        // The count is shown as a raw number, so a count of 0 is displayed, not hidden.
        viewHolder.getViewById<TextView>(ResourceIds.itemCount).text = item.countItem.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder = inflateHolder(parent)

    override fun isForItem(item: BaseListItem): Boolean = item is MoreCurtainUiModel

    override fun inflateHolder(parent: ViewGroup): LayoutContainerViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false)
        return LayoutContainerViewHolder(view)
    }

    override fun layoutRes() = R.layout.list_item_gallery_curtain_more
}

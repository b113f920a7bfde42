package app.media.content.sync

import androidx.recyclerview.widget.RecyclerView
import app.paging.PlaceHolder
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.R

class PreviewItemViewBinder : BaseItemDelegate() {
    override val layoutRes: Int = R.layout.item_preview

    override fun onBind(item: BaseListItem, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        item as PlaceHolder
        holder as LayoutContainerViewHolder
    }

    override fun isForItem(item: BaseListItem): Boolean = item is PlaceHolder
}

package app.content.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import p0.g.a.b
import ru.telvolin.twomem.R

class ProgressAdapterDelegate : b<ProgressListItem, BaseListItem, LayoutContainerViewHolder>() {

    override fun a(item: BaseListItem, items: List<BaseListItem>, position: Int): Boolean =
            item is ProgressListItem

    override fun a(item: ProgressListItem, holder: LayoutContainerViewHolder, payloads: List<Any>) {
        // The progress item has nothing to bind
    }

    override fun a(parent: ViewGroup): LayoutContainerViewHolder =
            LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false))
}

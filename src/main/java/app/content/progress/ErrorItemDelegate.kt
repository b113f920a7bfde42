package app.content.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import p0.g.a.b
import ru.telvolin.twomem.R
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.utils.setVisible

class ErrorItemDelegate(private val onActionClick: () -> Unit) :
    b<ErrorListItem, BaseListItem, LayoutContainerViewHolder>() {
    override fun a(item: BaseListItem, items: List<BaseListItem>, position: Int): Boolean {
        return item is ErrorListItem
    }

    override fun a(parent: ViewGroup): LayoutContainerViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.item_error,
            parent,
            false
        ).let { LayoutContainerViewHolder(it) }
    }

    override fun a(
        item: ErrorListItem,
        holder: LayoutContainerViewHolder,
        payloads: List<Any>
    ) {
        val container = holder.containerView

        container.findViewById<TextView>(R.id.description).text = item.description
        container.findViewById<TextView>(R.id.description).setVisible(!item.description.isNullOrBlank())
        container.findViewById<Button>(R.id.action).text = item.action
        container.findViewById<Button>(R.id.action).setOnClickListener {
            onActionClick()
        }
    }
}

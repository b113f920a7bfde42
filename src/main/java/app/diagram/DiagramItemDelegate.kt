package app.diagram

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.di.providers.SizeFormatter
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.R

/**
 * Строка расшифровки диаграммы: цвет части, название и размер.
 */
class DiagramItemDelegate(
    private val clickListener: OnItemClickListener<DiagramListItem>
) : BaseItemDelegate<DiagramListItem>() {

    /**
     * Only DiagramListItem rows are bound by this delegate.
     */
    override fun isForItem(item: BaseListItem): Boolean = item is DiagramListItem

    override fun layoutRes(): Int = R.layout.list_item_diagram

    override fun onBindViewHolder(
        item: DiagramListItem,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        // The bound item's color and format are resolved against this context.
        val context = holder.getContext()
        // Selected state drives the row's selected-state drawables.
        holder.itemView.isSelected = item.selected
        // adapterPosition is read at click time, so it reflects the row's current position, not
        // its position when bound.
        holder.itemView.setOnClickListener { clickListener.onItemClick(it, item, holder.adapterPosition) }
        // The marker shows the same color as this item's part of the diagram.
        holder.getViewById<View>(R.id.diagramInfoMarker).setBackgroundColor(item.color(context))
        holder.getViewById<TextView>(R.id.diagramInfoTitle).setText(item.titleRes)
        // With a format resource, the size is its argument, for example a count of items. Without
        // one it is shown as a formatted byte size.
        holder.getViewById<TextView>(R.id.diagramInfoSize).text =
            item.format?.let { context.getString(it, item.size) } ?: SizeFormatter.formatSize(context, item.size)
    }
}

/** Цвет части диаграммы: из ресурса цвета или из атрибута темы */
@ColorInt
fun DiagramListItem.color(context: Context): Int =
    colorResId?.let { ContextCompat.getColor(context, it) }
        ?: TypedValue().also { context.theme.resolveAttribute(colorAttrResId ?: 0, it, true) }.data

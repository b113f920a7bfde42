/*
 * Inflates and binds tariff rows for the list. Each bind rebuilds the feature lines, sets the
 * texts and picks which marks and buttons show, based on the item's flags and the mode read
 * through tariffModeProvider. Button clicks reach tariffChoiceClickListener through listeners made
 * on each bind. Connected or selected rows report their laid-out view through
 * onBindCurrentTariffListener.
 */
package app.tariff.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.telvolin.twomem.common.extensions.setVisible
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import app.core.ResourceIds
import ru.telvolin.twomem.R

class TariffItemDelegate(
    onItemClickListener: OnItemClickListener<BaseListItem>,
    val tariffModeProvider: () -> String,
    val tariffChoiceClickListener: (TariffListItem) -> Unit,
    val onBindCurrentTariffListener: (View) -> Unit
) : TrackItemDelegate<TariffListItem>(
    itemCallback = onItemClickListener
) {
    override fun layoutRes(): Int {
        return R.layout.list_item_tariff
    }

    public override fun isForItem(item: BaseListItem): Boolean {
        return item is TariffListItem
    }

    override fun inflateHolder(parent: ViewGroup): TariffViewHolder {
        // The delegate passes itself as the holder's binder, so clicks on the item view come back
        // through it.
        return TariffViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_tariff, parent, false),
            this
        )
    }

    override fun bindItem(item: TariffListItem, holder: LayoutContainerViewHolder) {
        // The cast assumes the holder came from inflateHolder; a holder of any other type throws
        // here.
        val viewHolder = holder as TariffViewHolder

        val elementsContainer = viewHolder.getViewById<LinearLayout>(ResourceIds.elementsContainer)
        // Rows are recycled, so feature views left by an earlier item are cleared first. Each
        // feature of the current item then gets one inflated text view.
        elementsContainer.removeAllViews()
        for (s in item.features) {
            val view = LayoutInflater.from(holder.itemView.context).inflate(
                R.layout.inc_tariff_element,
                elementsContainer,
                false
            ) as TextView
            view.setText(s.text)
            elementsContainer.addView(view)
        }

        holder.getViewById<ImageView>(ResourceIds.tariffMarkIcon).setVisible(item.isNew)
        holder.getViewById<TextView>(ResourceIds.tariffMark).setVisible(item.isSelected && !item.isConnected)
        // Setup buttons show only in change mode and only for unconnected items: the outlined one
        // for an unselected item, the primary one for the selected item. For example, a selected,
        // unconnected item in change mode shows the primary button and the mark, while a connected
        // item shows neither button and only the connected text.
        holder.getViewById<Button>(ResourceIds.setupButtonOutlined)
            .setVisible(
                !item.isSelected && tariffModeProvider() == "change" && !item.isConnected
            )
        holder.getViewById<Button>(ResourceIds.setupButtonPrimary)
            .setVisible(
                item.isSelected && tariffModeProvider() == "change" && !item.isConnected
            )
        holder.getViewById<TextView>(ResourceIds.connectedText).setVisible(item.isConnected)
        // The divider and the next payment line appear only when the item has an end date.
        holder.getViewById<View>(ResourceIds.divider2).setVisible(item.endDate != null)
        holder.getViewById<TextView>(ResourceIds.nextPayment).setVisible(item.endDate != null)

        viewHolder.getViewById<TextView>(ResourceIds.tariffCost).text = item.cost
        viewHolder.getViewById<TextView>(ResourceIds.space).text = item.photoLimit
        viewHolder.getViewById<TextView>(ResourceIds.tariffName).text = item.name
        viewHolder.getViewById<TextView>(ResourceIds.tariffCostPeriod).text = item.priceInterval

        // New listeners are set on every bind, so a click reports the item now shown rather than
        // one from an earlier bind.
        viewHolder.getViewById<Button>(ResourceIds.setupButtonPrimary)
            .setOnClickListener(PrimaryButtonClickListener(this, item, holder))
        viewHolder.getViewById<Button>(ResourceIds.setupButtonOutlined)
            .setOnClickListener(OutlinedButtonClickListener(this, item, holder))

        if (item.endDate != null) {
            viewHolder.getViewById<TextView>(ResourceIds.nextPayment).text =
                holder.itemView.getContext().resources.getString(
                    R.string.next_payment, item.endDate
                )
        }

        // The condition reduces to connected or selected. Each such bind registers a new one-shot
        // listener that reports the row after its next layout.
        if (item.isConnected || !item.isConnected && item.isSelected) {
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(
                ItemLayoutListener(
                    viewHolder, this, item, holder
                )
            )
        }

        if (item.endDate != null) {
            viewHolder.getViewById<TextView>(ResourceIds.nextPayment).text =
                holder.getContext().getString(R.string.next_payment, item.endDate)
        }
    }
}

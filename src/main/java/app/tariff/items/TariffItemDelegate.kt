package app.tariff.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.di.providers.setVisible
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
    onItemClickListener = onItemClickListener
) {
    override fun layoutRes(): Int {
        return R.layout.list_item_tariff
    }

    public override fun isForItem(item: BaseListItem): Boolean {
        return item is TariffListItem
    }

    override fun createViewHolder(parent: ViewGroup): TariffViewHolder {
        return TariffViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_tariff, parent, false),
            this
        )
    }

    override fun bindItem(item: TariffListItem, holder: LayoutContainerViewHolder) {
        val viewHolder = holder as TariffViewHolder

        val elementsContainer = viewHolder.getViewById(
            ResourceIds.elementsContainer
        ) as LinearLayout
        elementsContainer.removeAllViews()
        for (s in item.elements) {
            val view = LayoutInflater.from(holder.itemView.context).inflate(
                R.layout.inc_tariff_element,
                elementsContainer,
                false
            ) as TextView
            view.setText(s.text)
            elementsContainer.addView(view)
        }

        (holder.getViewById(ResourceIds.tariffMarkIcon) as ImageView).setVisible(item.isNew)
        (holder.getViewById(ResourceIds.tariffMark) as TextView).setVisible(item.isSelected && !item.isConnected)
        (holder.getViewById(ResourceIds.setupButtonOutlined) as Button)
            .setVisible(
                !item.isSelected && tariffModeProvider() == "change" && !item.isConnected
            )
        (holder.getViewById(ResourceIds.setupButtonPrimary) as Button)
            .setVisible(
                item.isSelected && tariffModeProvider() == "change" && !item.isConnected
            )
        (holder.getViewById(ResourceIds.connectedText) as TextView).setVisible(item.isConnected)
        (holder.getViewById(ResourceIds.divider2) as View).setVisible(item.nextPayment != null)
        (holder.getViewById(ResourceIds.nextPayment) as TextView).setVisible(item.nextPayment != null)

        (viewHolder.getViewById(ResourceIds.tariffCost) as TextView).text = item.cost
        (viewHolder.getViewById(ResourceIds.space) as TextView).text = item.space
        (viewHolder.getViewById(ResourceIds.tariffName) as TextView).text = item.name
        (viewHolder.getViewById(ResourceIds.tariffCostPeriod) as TextView).text = item.costPeriod

        (viewHolder.getViewById(ResourceIds.setupButtonPrimary) as Button)
            .setOnClickListener(PrimaryButtonClickListener(this, item, holder))
        (viewHolder.getViewById(ResourceIds.setupButtonOutlined) as Button)
            .setOnClickListener(OutlinedButtonClickListener(this, item, holder))

        if (item.nextPayment != null) {
            (viewHolder.getViewById(ResourceIds.nextPayment) as TextView).text =
                holder.itemView.getContext().resources.getString(
                    R.string.next_payment, item.nextPayment
                )
        }

        if (item.isConnected || !item.isConnected && item.isSelected) {
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(
                ItemLayoutListener(
                    viewHolder, this, item, holder
                )
            )
        }

        if (item.nextPayment != null) {
            (viewHolder.getViewById(ResourceIds.nextPayment) as TextView).text =
                holder.getContext().getString(R.string.next_payment, item.nextPayment)
        }
    }
}

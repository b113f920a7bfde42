/*
 * Adapter delegate binding SwitchItem rows, whose root view is a Switch, to the item's title and
 * checked state.
 */
package app.ui.delegates

import android.widget.Switch
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.items.SwitchItem
import ru.telvolin.twomem.R

class SwitchItemDelegate(val onCheckChanged: (SwitchItem, Boolean) -> Unit) :
    BaseItemDelegate<SwitchItem>() {

    override fun isForItem(item: BaseListItem) = item is SwitchItem

    override fun layoutRes() = R.layout.list_item_switch

    override fun onBindViewHolder(item: SwitchItem, holder: LayoutContainerViewHolder, payloads: List<Any>) {
        val switch = holder.itemView as Switch
        // Clearing the listener first keeps setting isChecked from firing the previous item's
        // callback during rebinding.
        switch.setOnCheckedChangeListener(null)
        switch.text = item.title
        switch.isChecked = item.checked
        switch.setOnCheckedChangeListener(SwitchCheckListener(this, item))
    }
}

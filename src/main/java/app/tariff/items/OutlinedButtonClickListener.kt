/*
 * Click listener for the outlined setup button; it passes the item captured at bind time to the
 * delegate's tariffChoiceClickListener.
 */
package app.tariff.items

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder

class OutlinedButtonClickListener(private val delegate: TariffItemDelegate, private val item: TariffListItem, holder: LayoutContainerViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        delegate.tariffChoiceClickListener.invoke(item)
    }
}

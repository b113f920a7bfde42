/*
 * One-shot layout callback: on the next global layout it hands the row's itemView to the
 * delegate's onBindCurrentTariffListener, then unregisters itself so it fires only once.
 */
package app.tariff.items

import android.view.ViewTreeObserver
import app.toolbar.holder.LayoutContainerViewHolder

class ItemLayoutListener(private val holder: TariffViewHolder, private val delegate: TariffItemDelegate, item: TariffListItem, layoutHolder: LayoutContainerViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        delegate.onBindCurrentTariffListener.invoke(holder.itemView)
        holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
    }
}

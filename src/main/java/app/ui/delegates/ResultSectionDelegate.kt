package app.ui.delegates

import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem

/**
 * Делегат заголовка раздела списка: разметка [layoutRes], строку заполняет [bindItem].
 */
abstract class ResultSectionDelegate<T : BaseListItem> : BaseItemDelegate<T>() {

    abstract val layoutRes: Int

    /**
     * Exposes the abstract property through BaseItemDelegate's function.
     */
    override fun layoutRes(): Int = layoutRes

    open fun bindItem(item: T, holder: LayoutContainerViewHolder) {
    }

    override fun onBindViewHolder(item: T, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // payloads are ignored, so every bind refills the whole row.
        bindItem(item, holder)
    }
}

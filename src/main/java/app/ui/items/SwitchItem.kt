package app.ui.items

import app.ui.decoration.BaseListItem

/**
 * Строка списка с переключателем.
 */
data class SwitchItem(val title: CharSequence, val checked: Boolean = false) : BaseListItem {

    /**
     * Identity is the title, so toggling checked keeps the same row.
     */
    override val itemId: String
        get() = title.toString()
}

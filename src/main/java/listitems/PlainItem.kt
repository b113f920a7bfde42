package listitems

import app.ui.decoration.BaseListItem

/** Строка текста в списке */
data class PlainItem(val text: CharSequence) : BaseListItem {
    /**
     * The text doubles as the id, so two items with equal text share one id.
     */
    override val itemId: String
        get() = text.toString()
}

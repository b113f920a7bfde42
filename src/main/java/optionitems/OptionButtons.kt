package optionitems

import app.ui.decoration.BaseListItem

/** Кнопки под списком опций */
object OptionButtons : BaseListItem {
    /**
     * The id is fixed, so every buttons row has the same identity.
     */
    override val itemId: String
        get() = "buttons"
}

package selection

import app.tariff.items.TariffListItem
import app.ui.decoration.BaseListItem

/** Тарифы на выбор одной строкой; выбранный отмечен ([TariffListItem.isSelected]). */
data class SelectionList(val tariffs: List<TariffListItem>) : BaseListItem {
    /**
     * Fixed id: every SelectionList counts as the same list item.
     */
    override val itemId: String
        get() = "tariffs"
}

package app.ui.decoration

/**
 * Элемент любого списка; [itemId] различает элементы при сравнении списков.
 */
interface BaseListItem {
    /**
     * Values can repeat across types: SelectableItem and SwitchItem both use the title text.
     */
    val itemId: String
}

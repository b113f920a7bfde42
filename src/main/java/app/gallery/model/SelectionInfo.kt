/*
 * Per-item selection flags; by default an item is selectable, unselected and not blocked by
 * tariff.
 */
package app.gallery.model

data class SelectionInfo(
    val isSelectable: Boolean = true,
    val isSelected: Boolean = false,
    val tariffDontBlock: Boolean = true)

/*
 * Expandable group row. Its mutable innerItems and isExpanded can change after creation, which
 * changes its equality and hash.
 */
package restore.contacts.list.items

import app.ui.decoration.BaseListItem

data class ExpandedStoryContactListItem(
    override val itemId: String,
    val imageRes: Int,
    val imageColor: Int,
    val name: String,
    var innerItems: List<BaseListItem>,
    val isSingleItem: Boolean,
    var isExpanded: Boolean = false
): BaseListItem {
}

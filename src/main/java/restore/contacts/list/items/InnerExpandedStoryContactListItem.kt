/*
 * Story entry row. Only isLoading is mutable, and it decides whether the row's restore icon spins.
 */
package restore.contacts.list.items

import app.ui.decoration.BaseListItem

data class InnerExpandedStoryContactListItem(
    override val itemId: String,
    val versionId: String,
    val name: String,
    val canRestored: Boolean,
    val isRestored: Boolean,
    var isLoading: Boolean = false
): BaseListItem

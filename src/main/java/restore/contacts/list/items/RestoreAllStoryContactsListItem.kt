/*
 * Row type that carries only an identifier; delegates match it by type.
 */
package restore.contacts.list.items

import app.ui.decoration.BaseListItem

data class RestoreAllStoryContactsListItem(
    override val itemId: String
): BaseListItem

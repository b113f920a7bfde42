/*
 * Story header row holding a date string and its identifier.
 */
package restore.contacts.list.items

import app.ui.decoration.BaseListItem

data class HeaderStoryContactsListItem(
    override val itemId: String,
    val date: String
): BaseListItem

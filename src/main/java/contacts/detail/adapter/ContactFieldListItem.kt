/*
 * One contact detail row; an icon id of -1 means hidden, and itemId joins title and value with a
 * space.
 */
package contacts.detail.adapter

import app.ui.decoration.BaseListItem

data class ContactFieldListItem(
        val title: String,
        val value : String,
        val fieldType: ContactFieldType,
        val firstIcon: Int = -1,
        val secondIcon: Int = -1
) : BaseListItem{
    override val itemId: String get() = title.plus(" ").plus(value)
}

package restore.contacts.list.items

import app.ui.decoration.BaseListItem

data class AddContactCopyListItem(val text: String): BaseListItem {
    override val itemId: String = text
}

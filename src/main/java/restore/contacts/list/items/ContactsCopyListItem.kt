package restore.contacts.list.items

import app.ui.decoration.BaseListItem

data class ContactsCopyListItem(
    val phoneId: String,
    val name: String,
    val date: z0.b.a.b,
    val countContacts: Int,
    var checked: Boolean
) : BaseListItem {

    override val itemId: String
        get() = phoneId

}

/*
 * List row for one saved contacts copy. phoneId alone identifies it, while checked is mutable
 * selection state.
 */
package restore.contacts.list.items

import app.ui.decoration.BaseListItem
import java.io.Serializable

data class ContactsCopyListItem(
    val phoneId: String,
    val name: String,
    val date: org.joda.time.DateTime,
    val countContacts: Int,
    var checked: Boolean
) : BaseListItem, Serializable {

    override val itemId: String
        get() = phoneId

}

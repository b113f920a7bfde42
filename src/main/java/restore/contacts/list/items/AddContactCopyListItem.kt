/*
 * List row carrying one text, which also serves as its row identifier.
 */
package restore.contacts.list.items

import app.ui.decoration.BaseListItem
import java.io.Serializable

data class AddContactCopyListItem(val text: String): BaseListItem, Serializable {
    override val itemId: String = text
}

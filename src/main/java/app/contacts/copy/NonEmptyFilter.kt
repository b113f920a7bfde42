/*
 * Function that returns true only when the contact item list has at least one element.
 */
package app.contacts.copy

import io.reactivex.functions.Function
import restore.contacts.list.items.ContactListItem

object NonEmptyFilter : Function<List<ContactListItem>, Boolean> {
    override fun apply(items: List<ContactListItem>): Boolean {
        return items.isNotEmpty()
    }
}

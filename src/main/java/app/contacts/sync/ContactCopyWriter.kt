/*
 * Writes one copied contact into the device address book by parsing its stored vCard and inserting
 * it through ContactOperations bound to the manager's context.
 */
package app.contacts.sync

import app.contacts.copy2.Contact
import app.di.providers.VCardParser
import ezvcard.android.ContactOperations
import io.reactivex.functions.Function

internal class ContactCopyWriter(private val manager: ContactsCopyManager) : Function<Contact, Unit?> {

    override fun apply(contact: Contact) = ContactOperations(manager.context)
        .run {
            contact.vCardContact
                ?.run {
                    val vCard = VCardParser.parse(
                        this,
                        contact.id,
                        false
                    )
                    // A missing vCardContact or a vCard that fails to parse makes apply return
                    // null instead of Unit, and nothing is inserted.
                    insertContact(vCard ?: return@run null)
                    Unit
                }
        }
}

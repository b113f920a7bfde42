/*
 * Decides whether a copied contact already exists on the device by parsing every local contact and
 * comparing its re-serialized vCard text with the copy's stored vCard.
 */
package app.contacts.sync

import app.contacts.copy2.Contact
import app.di.providers.VCardParser
import io.reactivex.functions.Function

internal class ContactExistsFilter(
    private val manager: ContactsCopyManager,
    private val contactCopyId: String
) : Function<Contact, Boolean> {

    override fun apply(contact: Contact) =
        manager
            .contactsResolver
            .readContacts()
            .map {
                VCardParser.parse(
                    it.data,
                    contactCopyId,
                    true
                )
            }
            .ifEmpty { null }
            ?.any {
                it?.write() == contact.vCardContact
            } ?: false
}

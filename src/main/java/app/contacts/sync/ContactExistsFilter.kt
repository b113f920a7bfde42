package app.contacts.sync

import app.contacts.copy2.Contact
import app.di.providers.VCardParser
import t0.a.f0.n

internal class ContactExistsFilter(
    private val manager: ContactsCopyManager,
    private val contactCopyId: String
) : n<Contact, Boolean> {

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
                it?.k() == contact.vCardContact
            } ?: false
}

/*
 * Saves a whole emitted list of contact copies to the repository's contacts store in one call.
 */
package app.contacts.factory.dao

import app.contacts.copy2.ContactCopy
import io.reactivex.functions.Consumer

internal class ContactsListConsumer(val host: ContactsRepository) : Consumer<List<ContactCopy>> {

    override fun accept(it: List<ContactCopy>) {
        host.contactsStore.saveContacts(it)
    }
}

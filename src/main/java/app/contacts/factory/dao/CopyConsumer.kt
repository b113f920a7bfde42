/*
 * Saves each emitted contact copy to the repository's contacts store, with one call per item.
 */
package app.contacts.factory.dao

import app.contacts.copy2.ContactCopy
import io.reactivex.functions.Consumer

internal class CopyConsumer(val host: ContactsRepository) : Consumer<ContactCopy> {

    override fun accept(it: ContactCopy) {
        host.contactsStore.saveContact(it)
    }

}

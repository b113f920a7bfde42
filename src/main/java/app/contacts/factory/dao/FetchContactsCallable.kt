/*
 * Wraps LocalContactsReader.readContacts in a Callable; each call performs a fresh read of the
 * device contacts.
 */
package app.contacts.factory.dao

import app.contacts.sync.LocalContact
import java.util.concurrent.Callable

class FetchContactsCallable(val host: ContactsRepository) : Callable<List<LocalContact>> {

    override fun call() = host.localContactsReader.readContacts()
}

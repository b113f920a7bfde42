/*
 * For one contact copy, fetches its contacts from the repository, maps them with the copy's
 * phoneId and saves them through the DAO as a side effect inside map, then emits the same copy
 * unchanged.
 */
package app.contacts.factory.dao

import app.contacts.copy2.ContactCopy
import io.reactivex.Single
import io.reactivex.functions.Function

internal class ContactsCopyFunction(private val host: ContactsRepository) :
        Function<ContactCopy, Single<ContactCopy>> {

    override fun apply(copy: ContactCopy): Single<ContactCopy> {
        return host.fetchContacts(copy.phoneId).map { contactsResponse ->
            val contacts = host.contactMapper.mapContacts(contactsResponse, copy.phoneId)
            host.contactsDao.saveContacts(contacts, copy.phoneId)
            copy
        }
    }
}

/*
 * Compares each fetched copy with the previously known copy for the same phoneId and always emits
 * the newly mapped copy.
 */
package app.contacts.factory.dao

import app.contacts.copy2.ContactCopy
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.ContactsCopyResponse

/**
 * Reloads and saves the contacts of a copy only when the copy has changed
 */
internal class CopyResponseFunction(private val host: ContactsRepository,
                                    private val oldCopies: Map<String, ContactCopy>) :
        Function<ContactsCopyResponse, Single<ContactCopy>> {

    override fun apply(copy: ContactsCopyResponse): Single<ContactCopy> {
        // A phoneId missing from oldCopies gives null, which never equals the mapped copy, so a
        // new phone always takes the fetch path.
        val oldCopy = oldCopies[copy.phoneId]
        val newCopy = host.copyMapper.toContactCopy(copy)
        // Equality is whatever ContactCopy.equals defines. An unchanged copy is emitted at once,
        // and stored contacts are left untouched.
        return if (oldCopy == newCopy) {
            Single.just(newCopy)
        } else {
            host.fetchContacts(copy.phoneId).map { contactsResponse ->
                val contacts = host.contactMapper.mapContacts(contactsResponse, newCopy.phoneId)
                host.contactsDao.saveContacts(contacts, newCopy.phoneId)
                newCopy
            }
        }
    }
}

/*
 * Holds the context, repository and local contacts reader that the sync helpers read through it,
 * and offers device-side operations on a stored copy. downloadContact and haveContactOnDevice load
 * one contact from the repository's DAO. They then map it through ContactCopyWriter or
 * ContactExistsFilter, passing phoneId as that filter's copy id. insertContact parses raw vCard
 * text itself and inserts it directly.
 */
package app.contacts.sync

import android.content.Context
import app.contacts.factory.dao.ContactsRepository
import app.contacts.factory.dao.LocalContactsReader
import app.di.providers.VCardParser
import io.reactivex.Completable
import io.reactivex.Single
import ezvcard.android.ContactOperations

class ContactsCopyManager(
    internal val context: Context,
    internal val contactsRepository: ContactsRepository,
    internal val contactsResolver: LocalContactsReader
) {

    /**
     * Parses with the last flag set to true, unlike ContactCopyWriter and
     * ContactOperationsApplier, which pass false. A null parse result inserts nothing and raises
     * no error.
     */
    fun insertContact(data: String, id: String) {
        ContactOperations(context)
            .run {
                val vCard = VCardParser.parse(data, id, true)
                if (vCard != null) {
                    insertContact(vCard)
                }
            }
    }

    /** Записывает контакт [contactId] копии [phoneId] в контакты устройства. */
    fun downloadContact(contactId: String, phoneId: String): Completable =
        contactsRepository.contactsDao.getContact(phoneId, contactId).map(ContactCopyWriter(this)).ignoreElement()

    /** Есть ли такой же контакт на устройстве. */
    fun haveContactOnDevice(contactId: String, phoneId: String): Single<Boolean> =
        contactsRepository.contactsDao.getContact(phoneId, contactId).map(ContactExistsFilter(this, phoneId))
}

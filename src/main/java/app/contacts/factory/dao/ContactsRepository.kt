package app.contacts.factory.dao

import android.content.Context
import android.provider.ContactsContract
import app.cache.di.PrefsStore
import app.cache.di.TransactionRunner
import app.contacts.copy2.Contact
import app.contacts.copy2.ContactCopy
import app.contacts.sync.ContactCopyMapper
import app.contacts.sync.ContactMapper
import app.network.api.ContactsEndpoints
import io.reactivex.Observable
import io.reactivex.Single
import ru.telvolin.api.entities.response.ContactsResponse

/**
 * Резервные копии контактов: копии и их содержимое в БД, настройки и API копий.
 */
class ContactsRepository(
    val context: Context,
    val storage: PrefsStore,
    val contactsApi: ContactsEndpoints,
    val contactsStore: ContactsStore,
    val contactsDao: ContactsDao,
    val copyMapper: ContactCopyMapper,
    val contactMapper: ContactMapper,
    val transactionRunner: TransactionRunner
) {

    /** Контакты устройства в vCard (для резервной копии) */
    val localContactsReader = LocalContactsReader(context)

    /** Копии контактов из БД; копия устройства [phoneId] идёт первой. */
    fun observeCopies(phoneId: String): Observable<List<ContactCopy>> = contactsStore.loadContacts(phoneId)

    /** Контакты копии [phoneId] из БД. */
    fun getContacts(phoneId: String): Observable<List<Contact>> = contactsDao.observeContacts(phoneId)

    /**
     * Unlike loadContacts, this makes one server call for one copy and writes nothing to the
     * database or preferences.
     */
    fun fetchContacts(phoneId: String): Single<ContactsResponse> = contactsApi.getContact(phoneId)

    /**
     * Загружает копии с сервера и сохраняет их; контакты копии перезагружаются, если копия изменилась
     * (при [force] - всегда).
     */
    fun loadContacts(force: Boolean): Single<List<ContactCopy>> =
        Single.fromCallable { if (force) emptyMap() else contactsStore.getContacts().associateBy { it.phoneId } }
            .flatMap { oldCopies ->
                contactsApi.getContacts()
                    .flattenAsObservable { it }
                    .concatMapSingle(CopyResponseFunction(this, oldCopies))
                    .toList()
            }
            .doOnSuccess(ContactsListConsumer(this))

    /** Число контактов на устройстве. */
    fun contactsCount(): Int =
        context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID), null, null, null)
            ?.use { it.count } ?: 0
}

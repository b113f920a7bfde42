package app.contacts.sync

import android.net.Uri
import android.provider.ContactsContract
import android.util.Base64
import app.contacts.factory.dao.ContactsRepository
import app.di.providers.ResourcesProvider
import app.requests.ContactsBackupRequest
import app.storage.response.ContentRequest
import io.reactivex.Single

/**
 * Резервная копия контактов устройства: каждый контакт уходит на сервер vCard'ом (Base64),
 * копия называется именем устройства.
 */
class UploadContactsUseCase(
    private val contactsRepository: ContactsRepository,
    private val contactsSyncHolder: ContactsSyncHolder,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Выгружает контакты устройства
     * @param type тип загрузки (ручная или автозагрузка)
     */
    fun uploadVCard(type: String): Single<List<ContentRequest>> =
        Single.fromCallable { readContacts() }
            .flatMap { contacts ->
                contactsRepository.contactsApi.backupContacts(
                    resourcesProvider.phoneId(),
                    ContactsBackupRequest(resourcesProvider.deviceName(), contacts),
                    type
                )
            }
            .map { listOf(ContentRequest(it.phoneId)) }

    private fun readContacts(): List<ContactsBackupRequest.ContactRequest> {
        val resolver = contactsRepository.context.contentResolver
        val contacts = ArrayList<ContactsBackupRequest.ContactRequest>()
        resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, cursor.getString(1))
                val vCard = resolver.openInputStream(uri)?.use { it.readBytes() } ?: continue
                contacts.add(ContactsBackupRequest.ContactRequest(id, Base64.encodeToString(vCard, Base64.NO_WRAP)))
            }
        }
        return contacts
    }
}

package app.contacts.sync

import app.contacts.factory.dao.ContactsCopyFunction
import app.contacts.factory.dao.ContactsCopyMapper
import app.contacts.factory.dao.ContactsRepository
import app.contacts.factory.dao.CopyConsumer
import app.contacts.factory.dao.FetchContactsCallable
import app.di.providers.ResourcesProvider
import app.requests.ContactsBackupRequest
import app.storage.response.ContentRequest
import io.reactivex.Single

/**
 * Резервная копия контактов устройства: каждый контакт уходит на сервер vCard'ом (Base64, [ContactsRepository.localContactsReader]),
 * копия называется именем устройства; новая копия с её контактами сохраняется в БД.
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
        Single.fromCallable(FetchContactsCallable(contactsRepository))
            .flatMap { contacts ->
                contactsRepository.contactsApi.backupContacts(
                    resourcesProvider.phoneId(),
                    ContactsBackupRequest(resourcesProvider.deviceName(), contacts.map { ContactsBackupRequest.ContactRequest(it.id.toString(), it.data) }),
                    type
                )
            }
            .map(ContactsCopyMapper(contactsRepository))
            .flatMap(ContactsCopyFunction(contactsRepository))
            .doOnSuccess(CopyConsumer(contactsRepository))
            .map { listOf(ContentRequest(it.phoneId)) }
}

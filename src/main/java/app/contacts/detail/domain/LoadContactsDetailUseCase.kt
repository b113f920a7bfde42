package app.contacts.detail.domain

import app.contacts.detail.ContactDetailUiModel
import app.contacts.factory.dao.ContactsRepository
import app.di.providers.ResourcesProvider
import io.reactivex.Single

/**
 * Контакт копии из БД с полями для экрана контакта.
 */
class LoadContactsDetailUseCase(
    private val contactsRepository: ContactsRepository,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * The DAO takes the copy id first and the contact id second; a new ContactDetailDependencies
     * is built for each call.
     */
    fun getContact(contactId: String, phoneId: String): Single<ContactDetailUiModel> =
        contactsRepository.contactsDao.getContact(phoneId, contactId)
            .map(ContactDetailMapper(ContactDetailDependencies(resourcesProvider)))
}

package app.contacts.copy

import app.storage.response.ChangeType
import ru.telvolin.api.entities.response.ContactsHistoryResponse

class DeleteContactsConsumer<T>(
        val deps: CopyContactsDependencies,
        val versionId: String,
        val phoneId: String
) : t0.a.f0.f<ContactsHistoryResponse.ContactVersion.ContactHistoryItem> {

    override fun a(item: ContactsHistoryResponse.ContactVersion.ContactHistoryItem) {
        deps.downloadContactsToDeviceUseCase.delete(item.data, item.systemId)
        deps.uploadContactsUseCase.upload()
        val historyItem = deps.contactStoryMapper.mapHistoryItem(item, versionId, phoneId, ChangeType.DELETE)
        deps.contactHistoryRepository.contactsDao.save(listOf(historyItem))
    }
}

/*
 * Restores one deleted contact entry: writes it back to the device, triggers an upload and saves
 * it as a local history item of the given version.
 */
package app.contacts.copy

import io.reactivex.functions.Consumer
import app.storage.response.ChangeType
import ru.telvolin.api.entities.response.ContactsHistoryResponse

class DeleteContactsConsumer<T>(
        val deps: CopyContactsDependencies,
        val versionId: String,
        val phoneId: String
) : Consumer<ContactsHistoryResponse.ContactVersion.ContactHistoryItem> {

    override fun accept(item: ContactsHistoryResponse.ContactVersion.ContactHistoryItem) {
        deps.downloadContactsToDeviceUseCase.insertContact(item.data, item.systemId)
        deps.uploadContactsUseCase.upload()
        // The change type is always DELETE here, so the item is marked not restorable when phoneId
        // is this device.
        val historyItem = deps.contactStoryMapper.mapHistoryItem(item, versionId, phoneId, ChangeType.DELETE)
        deps.contactHistoryRepository.contactsDao.saveHistoryItems(listOf(historyItem))
    }
}

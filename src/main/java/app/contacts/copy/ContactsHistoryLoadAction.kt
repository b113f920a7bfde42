/*
 * Transaction body that saves one restored contact version and all of its entries to the local
 * database.
 */
package app.contacts.copy

import app.contacts.copy2.ContactHistoryCopy
import ru.telvolin.api.entities.response.ContactsHistoryResponse

class ContactsHistoryLoadAction(
        val parent: ContactVersionLoadConsumer<*>,
        val contactVersion: ContactHistoryCopy,
        val response: ContactsHistoryResponse.ContactVersion
) : () -> Unit {

    override fun invoke() {
        parent.deps.contactHistoryRepository.contactsDao.saveHistoryCopy(contactVersion)
        // Each entry is linked to the copy by its id and gets the copy's change type, which
        // decides whether the entry can be restored.
        parent.deps.contactHistoryRepository.contactsDao.saveHistoryItems(
                response.histories.map {
                    parent.deps.contactStoryMapper.mapHistoryItem(it, contactVersion.id, parent.phoneId, contactVersion.type)
                }
        )
    }

}

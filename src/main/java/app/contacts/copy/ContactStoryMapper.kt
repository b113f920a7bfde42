/*
 * Converts server contact history responses into local history copy and history item records.
 * mapVersion builds the copy record for one version, and mapActionType turns that version's
 * numeric action code into a change type. mapHistoryItem builds each contact entry of the version
 * and uses the change type and phone id to decide whether the entry can be restored.
 */
package app.contacts.copy

import app.contacts.copy2.ContactHistoryCopy
import app.contacts.copy2.ContactHistoryItem
import app.di.providers.ResourcesProvider
import app.di.providers.contactDisplayName
import app.di.providers.parseContactData
import app.storage.response.ChangeType
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.ContactsHistoryResponse

class ContactStoryMapper(val resourcesProvider: ResourcesProvider) {

    fun mapVersion(phoneId: String, version: ContactsHistoryResponse.ContactVersion): ContactHistoryCopy {
        // A version without a date is stamped with the current time.
        return ContactHistoryCopy(
            id = version.id,
            copyId = phoneId,
            date = version.date ?: DateTime(),
            type = mapActionType(version.actionType),
            historyCount = version.historyCount,
            name = version.name
        )
    }

    fun mapHistoryItem(
        item: ContactsHistoryResponse.ContactVersion.ContactHistoryItem,
        versionId: String,
        phoneId: String,
        type: ChangeType
    ): ContactHistoryItem {
        return ContactHistoryItem(
            id = item.id,
            contactCopyId = versionId,
            systemId = item.systemId,
            name = contactDisplayName(resourcesProvider, parseContactData(item.data, item.systemId, true)),
            vCardContact = item.data,
            isRestored = item.isRestored,
            // deletions made from this device are marked as ignored
            canRestored = !(type == ChangeType.DELETE && resourcesProvider.getDeviceId() == phoneId)
        )
    }

    /**
     * Only codes 1 and 2 are known; any other code throws, which fails the mapping of the whole
     * version.
     */
    fun mapActionType(type: Int): ChangeType {
        return when (type) {
            1 -> ChangeType.DELETE
            2 -> ChangeType.CREATE
            else -> throw IllegalStateException("unknown type $type")
        }
    }
}

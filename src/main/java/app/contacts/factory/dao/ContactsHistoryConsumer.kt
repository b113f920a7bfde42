/*
 * Writes a history response for one phoneId within one runInTransaction block.
 */
package app.contacts.factory.dao

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.response.ContactsHistoryResponse

internal class ContactsHistoryConsumer(
        private val dependencies: ContactsDependencies,
        private val phoneId: String
) : Consumer<ContactsHistoryResponse> {

    override fun accept(t: ContactsHistoryResponse) {
        dependencies.transactionRunner.runInTransaction {
            val contactStoryMapper = dependencies.contactStoryMapper
            // Each version maps to a copy key and a list of items tagged with the version's id,
            // the phoneId and the mapped action type. When two versions map to equal keys,
            // associate keeps only the last one. Each copy is saved before its items.
            for(history in t.versions.associate { version -> contactStoryMapper.mapVersion(phoneId, version) to version.histories.map { historyItem -> contactStoryMapper.mapHistoryItem(historyItem, version.id, phoneId, contactStoryMapper.mapActionType(version.actionType)) } }){

                (dependencies.contactsDao)
                        .saveHistoryCopy(history.key)
                (dependencies.contactsDao)
                        .saveHistoryItems(history.value)
            }
        }
    }
}

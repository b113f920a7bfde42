/*
 * Restores a whole downloaded contact version. It writes every contact of the version to the
 * device and then triggers an upload. Last, it saves the version and its entries locally inside
 * one transaction run by ContactsHistoryLoadAction.
 */
package app.contacts.copy

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.response.ContactsHistoryResponse

class ContactVersionLoadConsumer<T>(
        val deps: CopyContactsDependencies,
        val phoneId: String
) : Consumer<ContactsHistoryResponse.ContactVersion> {

    override fun accept(version: ContactsHistoryResponse.ContactVersion) {
        version.histories.forEach { item ->
            deps.downloadContactsToDeviceUseCase.insertContact(item.data, item.systemId)
        }
        deps.uploadContactsUseCase.upload()
        val contactVersion = deps.contactStoryMapper.mapVersion(phoneId, version)
        deps.transactionRunner.runInTransaction(ContactsHistoryLoadAction(this, contactVersion, version))
    }
}

package app.contacts.copy

import ru.telvolin.api.entities.response.ContactsHistoryResponse

class ContactVersionLoadConsumer<T>(
        val deps: CopyContactsDependencies,
        val phoneId: String
) : t0.a.f0.f<ContactsHistoryResponse.ContactVersion> {

    override fun a(version: ContactsHistoryResponse.ContactVersion) {
        version.histories.forEach { item ->
            deps.downloadContactsToDeviceUseCase.delete(item.data, item.systemId)
        }
        deps.uploadContactsUseCase.upload()
        val contactVersion = deps.contactStoryMapper.mapVersion(phoneId, version)
        deps.transactionRunner.runInTransaction(ContactsHistoryLoadAction(this, contactVersion, version))
    }
}

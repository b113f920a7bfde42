package app.contacts.sync

import java.util.concurrent.Callable

internal class ContactsRestoreTask(
    private val manager: ContactsCopyManager,
    private val contactCopyId: String
) : Callable<Any> {

    override fun call(): Any {
        val batch = s0.f.c(manager.context)
        return manager
            .contactsRepository
            .contactsFor(contactCopyId)
            .e(ContactOperationsApplier(batch))
    }
}

/*
 * A Callable that restores every contact of one copy: it reads them from the DAO and inserts them
 * through one ContactOperations batch via ContactOperationsApplier.
 */
package app.contacts.sync

import ezvcard.android.ContactOperations
import java.util.concurrent.Callable

class ContactsRestoreTask(
    private val manager: ContactsCopyManager,
    private val contactCopyId: String
) : Callable<Any> {

    override fun call(): Any {
        val batch = ContactOperations(manager.context)
        return ContactOperationsApplier(batch)
            .apply(manager.contactsRepository.contactsDao.getContacts(contactCopyId))
    }
}

/*
 * Removes everything stored locally for one phoneId: its contact copies, its contacts and its
 * history. For the current phone, localContactsLastModified is first set to null. The remaining
 * deletes run in one runInTransaction block.
 */
package app.contacts.factory.dao

import io.reactivex.functions.Action

internal class DeleteLocalContactsRunnable(private val host: ContactsRepository,
                                           val phoneId: String) : Action {

    override fun run() {
        val currentPhoneId = host.phoneInfo.currentPhoneId()
        if (phoneId == currentPhoneId) {
            host.preferences.put("localContactsLastModified", null)
        }
        host.transactionRunner.runInTransaction {
            host.contactsStore.deleteContacts(phoneId)
            host.contactsDao.deleteByPhone(phoneId)

            val histories = host.contactsDao.getHistories(phoneId)
            for (h in histories) {
                host.contactsDao.deleteHistoryCopy(h.copy)
                host.contactsDao.deleteHistoryItems(h.items)
            }
        }
    }
}

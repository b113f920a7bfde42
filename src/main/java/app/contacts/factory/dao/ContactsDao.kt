/*
 * Declares the persistence contract for contacts and their version history, keyed by phoneId.
 * Writes and plain reads are synchronous, while observeContacts and loadHistoryPage return
 * Observables and getContact returns a Single. History is kept as copies plus their items, which
 * are saved and deleted by separate calls; the history consumer and the local delete call copy
 * before items.
 */
package app.contacts.factory.dao

import app.contacts.copy2.Contact
import app.contacts.copy2.ContactHistory
import app.contacts.copy2.ContactHistoryCopy
import app.contacts.copy2.ContactHistoryItem
import io.reactivex.Observable
import io.reactivex.Single

interface ContactsDao {

    fun getHistoryCount(phoneId: String): Int

    fun saveHistoryCopy(history: ContactHistoryCopy)

    fun saveHistoryItems(freshItems: List<ContactHistoryItem>)

    fun saveContacts(contacts: List<Contact>, phoneId: String)

    fun observeContacts(phoneId: String): Observable<List<Contact>>

    fun getContacts(phoneId: String): List<Contact>

    fun deleteByPhone(phoneId: String)

    fun getHistories(phoneId: String): List<ContactHistory>

    fun getContact(phoneId: String, contactId: String): Single<Contact>

    fun deleteHistoryCopy(history: ContactHistoryCopy)

    fun deleteHistoryItems(historical: List<ContactHistoryItem>)

    fun loadHistoryPage(phoneId: String, offset: Int, limit: Int): Observable<List<ContactHistory>>

    fun insertContacts(contacts: List<Contact>)
}

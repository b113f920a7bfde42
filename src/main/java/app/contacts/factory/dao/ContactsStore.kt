/*
 * Declares storage for contact copies: single and bulk saves, a replace, and deletes per phoneId
 * or in full. Reads come back as a plain list, an Observable per phoneId, a Single, or a running
 * count.
 */
package app.contacts.factory.dao

import app.contacts.copy2.ContactCopy
import io.reactivex.Observable
import io.reactivex.Single

interface ContactsStore {

    fun clearAll()

    fun saveContact(contact: ContactCopy)

    fun loadContacts(phoneId: String): Observable<List<ContactCopy>>

    fun saveContacts(contacts: List<ContactCopy>)

    fun replaceContacts(contacts: List<ContactCopy>)

    fun getContacts(): List<ContactCopy>

    fun deleteContacts(phoneId: String)

    fun observeContacts(): Single<List<ContactCopy>>

    fun getContactCount(): Observable<Int>
}

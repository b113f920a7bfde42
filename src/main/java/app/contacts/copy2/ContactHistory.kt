/*
 * Pairs a history copy with its items; both must be assigned before they are read.
 */
package app.contacts.copy2

class ContactHistory {

    lateinit var copy: ContactHistoryCopy
    lateinit var items: List<ContactHistoryItem>
}

/*
 * One contact in a history entry, with restore flags, ordered by its name.
 */
package app.contacts.copy2

import app.contacts.ValueComparator

data class ContactHistoryItem(
    val id: String,
    val contactCopyId: String,
    val systemId: String,
    val name: String,
    val vCardContact: String?,
    val isRestored: Boolean,
    val canRestored: Boolean
) : Comparable<ContactHistoryItem> {

    /**
     * Lowercases both names before handing them to ValueComparator, so the comparison never sees
     * case differences.
     */
    override fun compareTo(other: ContactHistoryItem) =
        ValueComparator.compareValues(name.toLowerCase(), other.name.toLowerCase())
}

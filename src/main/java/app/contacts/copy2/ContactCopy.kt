/*
 * Describes one contact copy: device, phone id, timestamps and contact count.
 */
package app.contacts.copy2

import org.joda.time.DateTime

data class ContactCopy(
    val deviceName: String,
    val phoneId: String,
    val created: DateTime,
    val updated: DateTime,
    val contactsCount: Int
)

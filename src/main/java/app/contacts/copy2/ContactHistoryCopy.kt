/*
 * Describes one history entry of a copy: its change type, date, count and optional name.
 */
package app.contacts.copy2

import app.storage.response.ChangeType
import org.joda.time.DateTime

data class ContactHistoryCopy(
    val id: String,
    val copyId: String,
    val date: DateTime,
    val type: ChangeType,
    val historyCount: Int,
    val name: String?
)

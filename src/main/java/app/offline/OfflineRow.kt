/*
 * One stored offline file: its name used as the id, its size in bytes and the time it was added.
 */
package app.offline

import org.joda.time.DateTime

data class OfflineRow(
    val offlineId: String,
    val size: Long,
    val added: DateTime
)

/*
 * Immutable data holder pairing a deletion date with an id, name, optional preview, removed-object
 * type and size.
 */
package app.storage.response

import org.joda.time.DateTime

data class BucketResponse(
    val deletionDate: DateTime,
    val id: String,
    val name: String,
    val preview: String?,
    val removedObjectType: String,
    val size: Long
)

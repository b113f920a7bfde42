/*
 * Holds a share link and an optional expiry time that defaults to null.
 */
package app.storage.response

import org.joda.time.DateTime

data class ShareResponse(
    val link: String,
    val expiredAt: DateTime? = null
)

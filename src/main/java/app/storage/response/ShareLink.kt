package app.storage.response

import org.joda.time.DateTime

/**
 * expiredAt defaults to null when no expiry is passed.
 */
data class ShareLink(
    val link: String,
    val expiredAt: DateTime? = null
)

package ru.telvolin.api.entities.response

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * link is required, and expiredAt may be absent.
 */
data class LinkAccess(
    @Json(name = "link") val link: String,
    @Json(name = "expiredAt") val expiredAt: DateTime?
)

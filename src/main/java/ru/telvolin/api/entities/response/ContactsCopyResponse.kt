package ru.telvolin.api.entities.response

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * created and updated are required, and parsing fails if either is missing.
 */
class ContactsCopyResponse(
    @Json(name = "name") val name: String,
    @Json(name = "phoneId") val phoneId: String,
    @Json(name = "created") val created: DateTime,
    @Json(name = "updated") val updated: DateTime,
    @Json(name = "count") val count: Int
)

package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json

/**
 * Data class: two requests with the same id and type are equal.
 */
data class TrashRequest(
    @Json(name = "id") val id: String,
    @Json(name = "removedObjectType") val removedObjectType: String
)

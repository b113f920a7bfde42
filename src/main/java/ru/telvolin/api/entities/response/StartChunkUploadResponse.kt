package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

/**
 * Only id is read from the response.
 */
class StartChunkUploadResponse(
    @Json(name = "id") val id: String
)

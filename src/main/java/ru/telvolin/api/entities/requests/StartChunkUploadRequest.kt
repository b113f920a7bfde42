package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * size is Long, so sizes over Int range fit. created needs a DateTime adapter in Moshi.
 */
class StartChunkUploadRequest(
    @Json(name = "created") val created: DateTime,
    @Json(name = "fileId") val fileId: String,
    @Json(name = "name") val name: String,
    @Json(name = "size") val size: Long,
    @Json(name = "folderId") val folderId: String?,
    @Json(name = "albumId") val albumId: String?,
    @Json(name = "properties") val properties: Map<String, String>?
)

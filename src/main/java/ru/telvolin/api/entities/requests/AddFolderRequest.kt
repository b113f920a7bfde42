package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json

/**
 * A null folderId is left out of the JSON unless the Moshi writer serializes nulls.
 */
class AddFolderRequest(
    @Json(name = "name") val name: String,
    @Json(name = "folderId") val folderId: String?
)

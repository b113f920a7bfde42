package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json

/**
 * All items move to one targetId, and each carries its own type string.
 */
class MoveFilesRequest(
    @Json(name = "items") val items: List<MoveItemDto>,
    @Json(name = "targetId") val targetId: String
) {
    class MoveItemDto(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String
    )
}

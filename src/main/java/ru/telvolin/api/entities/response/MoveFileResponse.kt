package ru.telvolin.api.entities.response

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * status here is a Boolean, not a string as in MediaItemEntity.
 */
class MoveFileResponse(
    @Json(name = "contentId") val contentId: String,
    @Json(name = "parentId") val parentId: String?,
    @Json(name = "status") val status: Boolean,
    @Json(name = "modified") val modified: DateTime
)

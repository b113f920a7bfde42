package ru.telvolin.api.entities.response

import android.net.Uri
import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * Also used as AlbumContentResponse, so a field change affects album content too. download and
 * preview are required. length is parsed as DateTime.
 */
class MediaItemEntity(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "download") val download: Uri,
    @Json(name = "preview") val preview: Uri,
    @Json(name = "play") val play: Uri?,
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?,
    @Json(name = "length") val length: DateTime?,
    @Json(name = "bitrate") val bitrate: Int?,
    @Json(name = "size") val size: Long,
    @Json(name = "created") val created: DateTime,
    @Json(name = "modified") val modified: DateTime,
    @Json(name = "status") val status: String,
    @Json(name = "type") val type: String,
    @Json(name = "favoriteSince") val favoriteSince: DateTime?,
    @Json(name = "hash") val hash: String?,
    @Json(name = "properties") val properties: Map<String, String>?,
    @Json(name = "linkAccess") val linkAccess: LinkAccess?
)

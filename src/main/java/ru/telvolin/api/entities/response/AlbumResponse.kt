/*
 * Immutable Moshi model of one album's metadata, using Joda DateTime timestamps and Android Uri
 * previews.
 */
package ru.telvolin.api.entities.response

import android.net.Uri

import com.squareup.moshi.Json

import org.joda.time.DateTime

/**
 * The JSON key accessLevel fills the property named type, and previews may be absent or hold null
 * entries.
 */
data class AlbumResponse(
    @Json(name = "contentCount") val contentCount: Int,
    @Json(name = "created") val created: DateTime,
    @Json(name = "id") val id: String,
    @Json(name = "modified") val modified: DateTime,
    @Json(name = "name") val name: String,
    @Json(name = "preview") val preview: Uri?,
    @Json(name = "accessLevel") val type: String,
    @Json(name = "previews") val previews: List<Uri?>?,
    @Json(name = "linkAccess") val linkAccess: LinkAccess?
)

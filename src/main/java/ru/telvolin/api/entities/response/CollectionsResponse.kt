package ru.telvolin.api.entities.response

import android.net.Uri
import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * previews may be null as well as empty. The Uri values need an adapter such as JsonUriConverter.
 */
class CollectionsResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "creationDate") val creationDate: DateTime,
    @Json(name = "contentCount") val contentCount: Int,
    @Json(name = "previews") val previews: List<Uri>?
)

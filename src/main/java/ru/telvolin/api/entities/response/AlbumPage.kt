/*
 * Moshi-mapped page of album contents: album identity fields, with the paging fields handed
 * unchanged to the Page base class.
 */
package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

import ru.telvolin.api.entities.Page

/**
 * The defaults "earliest" and 0L apply only when modifyPeriod or modifiedFrom is omitted, and a
 * passed null stays null.
 */
class AlbumPage(
    @Json(name = "albumId") val albumId: String,
    @Json(name = "albumName") val albumName: String,
    @Json(name = "albumType") val albumType: String,
    @Json(name = "from") from: Int,
    @Json(name = "to") to: Int,
    @Json(name = "totalCount") totalCount: Int,
    @Json(name = "modifiedCount") modifiedCount: Int?,
    @Json(name = "items") items: List<AlbumContentResponse>,
    @Json(name = "modifyPeriod") modifyPeriod: String? = "earliest",
    @Json(name = "modifiedFrom") modifiedFrom: Long? = 0L
) : Page<AlbumContentResponse>(from, to, totalCount, modifiedCount, items, modifyPeriod, modifiedFrom)

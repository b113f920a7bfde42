/*
 * Moshi model of one page of a folder's files, where the paging fields go to Page and equality
 * extends Page's check with folderId.
 */
package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

import app.storage.response.FileResponse
import ru.telvolin.api.entities.Page

import org.joda.time.DateTime

class FolderPage(
    @Json(name = "folderId")val folderId: String,
    @Json(name = "modified") val modified: DateTime,
    @Json(name = "from") from: Int,
    @Json(name = "to") to: Int,
    @Json(name = "totalCount") totalCount: Int,
    @Json(name = "modifiedCount") modifiedCount: Int?,
    @Json(name = "items") items: List<FileResponse>,
    @Json(name = "modifyPeriod") modifyPeriod: String? = "earliest",
    @Json(name = "modifiedFrom") modifiedFrom: Long? = 0L
) : Page<FileResponse>(from, to, totalCount, modifiedCount, items, modifyPeriod, modifiedFrom) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class keeps subclasses and plain Page instances unequal
        // and ensures the cast below succeeds.
        if (other?.javaClass != javaClass) return false
        return super.equals(other) && folderId == (other as FolderPage).folderId
    }

    override fun hashCode(): Int {
        // Combines the base hash with folderId to match equals, and modified affects neither.
        return super.hashCode() * 31 + folderId.hashCode()
    }
}

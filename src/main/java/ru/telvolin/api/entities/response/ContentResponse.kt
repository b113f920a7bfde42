/*
 * Holds one content item's response fields, each tagged with its key name, and hands the id to
 * BaseItem. Dates use Joda DateTime and the download link is an Android Uri. Only hash is mutable,
 * and properties defaults to null when not supplied.
 */
package ru.telvolin.api.entities.response

import android.net.Uri
import entities.BaseItem
import entities.LinkAccessLevel
import org.joda.time.DateTime
import pc.g_2

internal class ContentResponse(
    @g_2(name = "id")
    id: String,
    @field:g_2(name = "created")
    val created: DateTime,
    @field:g_2(name = "download")
    val download: Uri?,
    @field:g_2(name = "favoriteSince")
    val favoriteSince: String?,
    @field:g_2(name = "folderId")
    val folderId: String?,
    @field:g_2(name = "format")
    val format: String?,
    @field:g_2(name = "hash")
    var hash: String?,
    @field:g_2(name = "linkAccess")
    val linkAccess: LinkAccessLevel?,
    @field:g_2(name = "modified")
    val modified: DateTime,
    @field:g_2(name = "name")
    val name: String?,
    @field:g_2(name = "size")
    val size: Long,
    @field:g_2(name = "status")
    val status: String?,
    @field:g_2(name = "type")
    val type: String,
    @field:g_2(name = "uploaded")
    val uploaded: DateTime,
    @field:g_2(name = "properties")
    val properties: Map<String, String>? = null
) : BaseItem(id)

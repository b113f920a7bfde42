/*
 * Immutable file record that fills in every FileEntity property with timestamps, status, type,
 * nullable download and preview URIs, and optional count, size, length and format. It also carries
 * a nullable linkAccess, which FileEntity does not declare, since it has no override.
 */
package app.storage.response

import android.net.Uri
import app.entities.files.FileEntity
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.LinkAccess

/**
 * accessLevel falls back to "user" only when the caller omits it; an explicit null stays null.
 */
data class FileResponse(
    override val id: String,
    override val folderId: String?,
    override val name: String,
    override val uploaded: DateTime,
    override val modified: DateTime,
    override val created: DateTime,
    override val status: String,
    override val type: String,
    override val download: Uri?,
    override val preview: Uri?,
    override val count: Int?,
    override val size: Long?,
    override val length: DateTime?,
    override val accessLevel: String? = "user",
    override val format: String?,
    val linkAccess: LinkAccess?
) : FileEntity

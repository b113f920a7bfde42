/*
 * Local row form of a file entity: implements FileEntity and adds extension. count is a var, so it
 * can be changed in place, as DeleteFileTask does before saving.
 */
package app.files.data

import android.net.Uri
import app.entities.files.FileEntity
import org.joda.time.DateTime

/**
 * Fields after extension default to null, so a row can be built from the required fields alone.
 */
data class FileRow(
    override val id: String,
    override val folderId: String?,
    override val name: String,
    override val uploaded: DateTime,
    override val modified: DateTime,
    override val created: DateTime,
    override val status: String,
    override val type: String,
    val extension: String,
    override val download: Uri? = null,
    override val preview: Uri? = null,
    override var count: Int? = null,
    override val size: Long? = null,
    override val accessLevel: String? = null,
    override val length: DateTime? = null,
    override val format: String? = null
) : FileEntity

/*
 * Common file contract that mixes type flags with status flags, and counts as shared only when
 * accessLevel is exactly "shared".
 */
package app.entities.files

import app.entities.ItemWithStatus
import org.joda.time.DateTime

interface BaseFileEntity : FileTypedEntity, ItemWithStatus {
    val id: String
    val accessLevel: String?
    val isShared: Boolean
        get() = accessLevel == "shared"
    /**
     * Takes the text after the last dot, or empty if there is none; "a.tar.gz" gives "gz".
     */
    fun fileExtension() = name.substringAfterLast('.', "")

    val folderId: String?
    val name: String

    val uploaded: DateTime
    val created: DateTime
    val modified: DateTime
}

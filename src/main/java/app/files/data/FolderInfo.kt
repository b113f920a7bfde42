/*
 * Folder summary row holding an id, a name, two counts (currentCount and count) and an optional
 * access level.
 */
package app.files.data

data class FolderInfo(
    val id: String,
    val name: String,
    val currentCount: Int,
    val count: Int,
    val accessLevel: String?
)

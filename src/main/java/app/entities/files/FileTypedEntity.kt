/*
 * Derives kind flags from the type string by exact, case-sensitive match; media means image or
 * video.
 */
package app.entities.files

interface FileTypedEntity {
    val type: String
    val isMedia: Boolean
        get() = isImage || isVideo
    val isVideo: Boolean
        get() = type == "video"
    val isImage: Boolean
        get() = type == "image"
    val isFolder: Boolean
        get() = type == "folder"
    val isAudio: Boolean
        get() = type == "audio"
}

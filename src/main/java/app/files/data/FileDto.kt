/*
 * Holds what a download needs: source Uri, target folder, file name, content type and size.
 */
package app.files.data

import android.net.Uri

data class FileDto(
    val download: Uri,
    val folderId: String,
    val fileName: String,
    val contentType: String,
    val size: Long
)

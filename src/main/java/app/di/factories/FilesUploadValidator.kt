/*
 * Holds the resources and content resolver that ValidationTask reads. Its result type splits the
 * checked files into valid, oversized and overlong lists.
 */
package app.di.factories

import android.content.ContentResolver
import app.di.providers.ResourcesProvider
import app.files.data.FileDto

class FilesUploadValidator(val resources: ResourcesProvider, val resolver: ContentResolver) {
    class ValidationResult(
        val valid: List<FileDto>,
        val overSize: List<FileDto>,
        val overLength: List<FileDto>
    )
}

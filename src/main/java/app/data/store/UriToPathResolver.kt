/*
 * Queries the content resolver for the uri given at construction, upserts the resulting files into
 * the local file store, and returns the first file's hash.
 */
package app.data.store

import android.net.Uri
import java.io.FileNotFoundException

internal class UriToPathResolver(
    private val repository: MediaRepository,
    private val uri: Uri
) : (Uri) -> String? {
    override fun invoke(uri: Uri): String? {
        return try {
            val cursor = repository.context
                    .contentResolver.query(
                    this.uri,
                    arrayOf("DISTINCT _id", "_data", "_size"),
                    null,
                    null, null
                )
            repository.fileFromCursor(cursor, true)
                    .also(repository.localFiles::upsertItems)
                    .firstOrNull()?.hash
        } catch (fnfe: FileNotFoundException) {
            // A missing file yields null instead of an error.
            null
        }
    }
}

/*
 * Given an upload id, calls the repository's retry with the stored operation and media type and
 * returns its Maybe of string unchanged.
 */
package app.upload

import io.reactivex.Maybe
import io.reactivex.functions.Function
import okhttp3.MediaType

internal class UploadSessionMapper(
    private val repository: UploadRepository,
    private val operation: UploadOperation,
    private val settings: MediaType?
) : Function<String, Maybe<String>> {
    override fun apply(uploadId: String): Maybe<String> = repository.retry(operation, uploadId, settings)
}

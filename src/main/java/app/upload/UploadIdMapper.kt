/*
 * Wraps each upload id string in a new ContentRequest.
 */
package app.upload

import app.storage.response.ContentRequest
import io.reactivex.functions.Function

internal object UploadIdMapper : Function<String, ContentRequest> {
    override fun apply(s: String) = ContentRequest(s)
}

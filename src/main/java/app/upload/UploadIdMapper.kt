package app.upload

import app.storage.response.ContentRequest
import t0.a.f0.n

internal object UploadIdMapper : n<String, ContentRequest> {
    override fun apply(s: String) = ContentRequest(s)
}

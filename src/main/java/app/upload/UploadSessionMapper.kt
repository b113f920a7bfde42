package app.upload

import t0.a.f0.n
import x0.b0

internal class UploadSessionMapper(
    private val repository: UploadRepository,
    private val operation: UploadOperation,
    private val settings: b0
) : n<String, Any> {
    override fun apply(uploadId: String): Any = repository.retry(operation, uploadId, settings)
}

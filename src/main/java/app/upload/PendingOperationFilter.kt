/*
 * Passes upload info that is unfinished or has an error, and rejects finishes without an error.
 */
package app.upload

import io.reactivex.functions.Function

object PendingOperationFilter : Function<UploadInfo, Boolean> {
    @Throws(Exception::class)
    override fun apply(operation: UploadInfo): Boolean {
        return !operation.isFinished || operation.hasError()
    }
}

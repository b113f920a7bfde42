/*
 * Removes one upload. It disposes the running subscription under the operation's key, cancels the
 * server session when an upload id exists, then deletes the stored record by item id.
 */
package app.upload

internal class RemoveOperationAction(private val parent: Uploader, private val operation: UploadOperation) : Function0<Unit> {
    override fun invoke() {
        parent.enqueuedOperations.remove(operation.uniqueKey)?.dispose()
        val uploadId = operation.uploadId
        if (uploadId != null) {
            parent.cancelUploadRemotely(uploadId)
        }
        parent.uploadRepository.removeById(operation.itemId)
    }
}

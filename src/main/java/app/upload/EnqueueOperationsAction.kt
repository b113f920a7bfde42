/*
 * Queues a batch of upload operations in the repository. It may first clear finished records, then
 * numbers each operation after the highest stored order and replaces earlier uploads of the same
 * contact. Finally it stores the batch and updates statuses.
 */
package app.upload

class EnqueueOperationsAction(private val parent: Uploader, private val operations: List<UploadOperation>) : Function0<Unit> {
    override fun invoke() {
        val current = parent.currentOperation
        // Drop finished operations before the new ones are queued
        if ((current != null && current.isFinished && current.processedCount > 0) ||
                (parent.cleanRequested.value == true && parent.currentOperation?.isStopped == true)) {
            // Clearing runs only when the current operation has finished after processing at least
            // one item, or when a clean was requested while it is stopped.
            parent.repository.removeByStatuses(listOf("success", "cancel"))
        }
        // Numbering continues after the stored maximum. With an empty store it starts at 1, so a
        // batch of three gets 1, 2 and 3; after a stored 5 it gets 6, 7 and 8.
        val lastOrder = (parent.repository.lastOrder() ?: 0L) + 1L
        for ((index, upload) in operations.withIndex()) {
            upload.inc = index + lastOrder
            if (upload.contentType == "contact") {
                // A contact upload disposes any running subscription under the same key and
                // removes the stored contact before the new copy is queued.
                parent.enqueuedOperations.remove(upload.uniqueKey)?.dispose()
                parent.repository.removeContact(upload.itemId)
            }
        }
        parent.repository.enqueue(operations)
        parent.repository.updateStatuses("enqueue", "fail", "pause")
    }
}

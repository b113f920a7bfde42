package app.upload

import t0.a.f0.a

internal class RemoveOperationAction(
    private val queue: Uploader,
    private val operation: UploadOperation
) : a {

    override fun run() {
        queue.enqueuedOperations.remove(operation.key())
    }

}

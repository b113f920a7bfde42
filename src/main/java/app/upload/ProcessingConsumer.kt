/*
 * Each time it is called, marks its operation as processing in the repository and ignores the
 * argument.
 */
package app.upload

import t0.a.f0.f

internal class ProcessingConsumer(
    private val queue: Uploader,
    private val operation: UploadOperation
) : f<t0.a.d0.c> {

    override fun a(t: t0.a.d0.c) {
        queue.uploadRepository.markProcessing(operation)
    }

}

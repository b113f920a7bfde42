/*
 * Runs when the user answers a confirmation. On yes, it maps the row back to an upload operation
 * and hands that operation's removal to the uploader's scheduler executor. On no, it does nothing.
 */
package app.upload.list

import app.upload.RemoveOperationAction
import app.upload.SynchronizedRunner

class ContactConfirmHandler(private val presenter: UploadsViewModel, val item: UploadPreview) :
    (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        if (ok) {
            val uploader = presenter.uploader
            val operation = presenter.mapper.map(item)
            val action = RemoveOperationAction(uploader, operation)
            uploader.schedulerExecutor.execute(Runnable(SynchronizedRunner(uploader, action)))
            // Only contact uploads signal cancelUploadContactsSubject, and the signal fires right
            // after the removal is handed to the executor.
            if (operation.contentType == "contact") {
                uploader.cancelUploadContactsSubject.onNext(Unit)
            }
        }
    }
}

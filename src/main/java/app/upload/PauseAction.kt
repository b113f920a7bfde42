/*
 * Calls the repository's updateEnqueuedOperations with enqueue, fail and pause, then clears its
 * uploads.
 */
package app.upload

internal class PauseAction(
    private val owner: UploadTaskHolder
) : () -> Unit {
    override fun invoke() {
        owner.uploader.uploadRepository.updateEnqueuedOperations("enqueue", "fail", "pause")
        owner.uploader.uploadRepository.clearUploads()
    }
}

/*
 * When run, adds a chunk's byte count to its operation's uploaded size through the mapper's
 * repository.
 */
package app.upload

import io.reactivex.functions.Action

internal class UploadProgressAction(
    private val chunkUpload: PartUploadMapper,
    private val bytesUploaded: Long
) : Action {

    override fun run() {
        with(chunkUpload) {
            repository.serviceRepository.addUploadedSize(operation, bytesUploaded)
        }
    }

}

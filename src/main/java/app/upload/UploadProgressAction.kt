package app.upload

import t0.a.f0.a

internal class UploadProgressAction(
    private val chunkUpload: PartUploadMapper,
    private val bytesUploaded: Long
) : a {

    override fun run() {
        with(chunkUpload) {
            repository.wrapperRepository.addUploadedSize(operation, bytesUploaded)
        }
    }

}

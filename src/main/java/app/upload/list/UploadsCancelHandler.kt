/*
 * Cancel callback for the upload queue: true cancels through the uploader, and false does nothing.
 */
package app.upload.list

internal class UploadsCancelHandler(private val viewModel: UploadsViewModel) : (Boolean) -> Unit {
    override fun invoke(isCancel: Boolean) {
        if (isCancel) viewModel.uploader.cancelUpload()
    }
}

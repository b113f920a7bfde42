/*
 * Answers the partial-upload alert. On confirmation it uploads only the result's valid files, and
 * otherwise it does nothing.
 */
package app.di.factories

class UploadConfirmCallback(private val consumer: ValidationResultConsumer, private val result: FilesUploadValidator.ValidationResult) : (Boolean) -> Unit {
    override fun invoke(continueUpload: Boolean) {
        if (continueUpload) {
            consumer.owner.uploader.uploadFiles(result.valid)
        }
    }
}

/*
 * Decides what to do with a validation result. If no files were rejected, the valid ones are
 * uploaded at once; otherwise an alert describes the rejected files. That alert offers to upload
 * the rest through UploadConfirmCallback only when some valid files remain.
 */
package app.di.factories

import ru.telvolin.twomem.common.presentation.models.AlertParams
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.R

class ValidationResultConsumer(val owner: FolderViewModel) : Consumer<FilesUploadValidator.ValidationResult> {
    override fun accept(result: FilesUploadValidator.ValidationResult) {
        when (val message = when {
            // When both lists have files, one combined message counts them together; for example,
            // 2 oversized plus 1 overlong gives 3.
            result.overSize.isNotEmpty() && result.overLength.isNotEmpty() -> owner.getFormattedString(R.string.msg_over_files, result.overLength.size + result.overSize.size)
            result.overSize.isNotEmpty() -> owner.getFormattedString(R.string.msg_over_size_files, result.overSize.size)
            result.overLength.isNotEmpty() -> owner.getFormattedString(R.string.msg_over_length_files, result.overLength.size)
            else -> null
        }) {
            // A null message means nothing was rejected.
            null -> owner.uploader.uploadFiles(result.valid)
            else -> when (result.valid.isEmpty()) {
                // With no valid files left, the alert only informs the user and has no upload
                // action.
                true -> owner.showAlert(AlertParams(message = message))
                else -> owner.showAlert(AlertParams(message = message, positiveTextRes = R.string.upload_rest, cancelTextRes = R.string.common_cancel, onPositive = UploadConfirmCallback(this, result)))
            }
        }
    }
}

/*
 * Turns an UploadOperation into the UploadPreview that a list row displays. The status string
 * picks the subtitle text, the cancel icon and an optional restart icon, with strings, sizes and
 * colors taken from the resources provider. The preview falls back to a file-type icon, and the
 * cancelable flag comes from the status and the error code. The delegate shows a null restart icon
 * as a hidden button.
 */
package app.upload.list

import android.net.Uri
import app.di.providers.ResourcesProvider
import app.di.providers.color
import app.files.data.FileIconResolver
import app.paging.mapper.ItemTransformer
import app.upload.UploadOperation
import java.net.HttpURLConnection
import ru.telvolin.twomem.R

class UploadPreviewMapper(
    private val resources: ResourcesProvider,
    private val previewFactory: FileIconResolver
) : ItemTransformer<UploadOperation, UploadPreview> {

    /**
     * Plain labels pass no args. The process subtitle passes the uploaded size and the total size,
     * both already formatted by the provider.
     */
    private fun formatString(resId: Int, vararg args: Any?): String = resources.getFormattedString(resId, *args)

    private fun getColor(resId: Int): Int = resources.getColor(resId)

    override fun transform(from: UploadOperation): UploadPreview {
        val status = from.status
        // "cancel" and any unrecognized status fall through to the else branch: canceled text
        // passed through color with normalOrange, ic_circle_error, and no restart icon. "pause"
        // offers ic_play in the restart slot.
        val (statusText, cancelIcon, stopIcon) = when (status) {
            "success" -> Triple(
                formatString(R.string.ready),
                R.drawable.ic_done,
                null
            )
            "enqueue" -> Triple(
                formatString(R.string.in_queue),
                R.drawable.ic_upload_cancel,
                null
            )
            "process" -> Triple(
                formatString(
                    R.string.list_item_uploaded_size,
                    resources.formatSize(from.uploadedSize),
                    resources.formatSize(from.size)
                ),
                R.drawable.ic_upload_cancel,
                null
            )
            "fail" -> if (from.errorCode == HttpURLConnection.HTTP_CONFLICT) {
                // A failure with HTTP 409 gets the conflict text with normalOrange,
                // ic_circle_error and no restart button. Any other error code keeps
                // ic_upload_cancel and offers ic_restart_operation.
                Triple(
                    formatString(R.string.item_upload_conflict_error)
                        .color(getColor(R.color.normalOrange)),
                    R.drawable.ic_circle_error,
                    null
                )
            } else Triple(
                formatString(R.string.item_upload_title_error)
                    .color(getColor(R.color.normalOrange)),
                R.drawable.ic_upload_cancel,
                R.drawable.ic_restart_operation
            )
            "pause" -> Triple(
                formatString(R.string.item_upload_paused),
                R.drawable.ic_upload_cancel,
                R.drawable.ic_play
            )
            else -> Triple(
                formatString(R.string.item_upload_canceled)
                    .color(getColor(R.color.normalOrange)),
                R.drawable.ic_circle_error,
                null
            )
        }
        // Operations without their own preview use an icon URI resolved from the file name.
        val preview: Uri = from.preview ?: previewFactory.getIconUri(from.name)
        // The last argument is the cancelable flag. It is true for every status except success and
        // cancel, unless errorCode is 409; for example, "process" with 409 is false and "pause"
        // with 0 is true.
        return UploadPreview(
            from.itemId,
            preview,
            from.name,
            statusText,
            cancelIcon,
            stopIcon,
            status,
            from.uploadedSize,
            from.size,
            from.contentType,
            from.folderId,
            from.uploadId,
            status != "success"
                    && status != "cancel"
                    && from.errorCode != HttpURLConnection.HTTP_CONFLICT
        )
    }
}

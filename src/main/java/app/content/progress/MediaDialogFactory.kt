/*
 * Builds the confirmation dialogs of the media screens as AlertParams. Each builder routes the
 * positive button to the listener with true and the negative button with false, so callers handle
 * both outcomes in one callback. Texts come from the ResourcesProvider or are passed in as
 * resource ids.
 */
package app.content.progress

import app.di.providers.ResourcesProvider
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.R

class MediaDialogFactory(
    private val source: ResourcesProvider
) {

    /**
     * Formats a resource string with the given arguments, e.g. the album name fills the
     * placeholder of the delete-album message.
     */
    private fun string(resId: Int, vararg args: Any?): String = source.getFormattedString(resId, *args)

    /**
     * Confirmation for deleting an album, with the album name in the message and an orange delete
     * button.
     */
    fun createDeleteAlbumDialog(name: String, confirmationListener: (result: Boolean) -> Unit): AlertParams =
        AlertParams(
                message = string(R.string.msg_delete_album, name),
                positiveTextRes = R.string.delete_album,
                positiveTextColorRes = R.color.normalOrange,
                cancelTextRes = R.string.common_cancel,
                onPositive = { confirmationListener(true) },
                onNegative = { confirmationListener(false) }
        )

    fun createCancelUploadDialog(confirmationListener: (result: Boolean) -> Unit): AlertParams =
        AlertParams(
                messageRes = R.string.cancel_upload_text,
                positiveTextRes = R.string.positive_cancel_upload,
                cancelTextRes = R.string.common_cancel,
                onPositive = { confirmationListener(true) },
                onNegative = { confirmationListener(false) }
        )

    /**
     * Shows an arbitrary message whose positive button is labelled with the settings string; true
     * is reported when it is pressed.
     */
    fun createMessageDialog(message: CharSequence, confirmationListener: (result: Boolean) -> Unit): AlertParams =
        AlertParams(
                message = message,
                positiveTextRes = R.string.settings,
                cancelTextRes = R.string.common_cancel,
                onPositive = { confirmationListener(true) },
                onNegative = { confirmationListener(false) }
        )
}

package app.content.progress

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import app.ui.dialog.AlertParams
import ru.telvolin.twomem.R

class MediaDialogFactory(
    override val source: ResourcesProvider
) : DataSource {

    fun createDeleteAlbumDialog(name: String, confirmationListener: (result: Boolean) -> Unit): AlertParams =
        AlertParams(
                message = string(R.string.msg_delete_album, name),
                positiveButtonRes = R.string.delete_album,
                positiveButtonColor = R.color.normalOrange,
                negativeButtonRes = R.string.common_cancel,
                listener = confirmationListener
        )

    fun createCancelUploadDialog(confirmationListener: (result: Boolean) -> Unit): AlertParams =
        AlertParams(
                messageRes = R.string.cancel_upload_text,
                positiveButtonRes = R.string.positive_cancel_upload,
                negativeButtonRes = R.string.common_cancel,
                listener = confirmationListener
        )

    fun createMessageDialog(message: CharSequence, confirmationListener: (result: Boolean) -> Unit): AlertParams =
        AlertParams(
                message = message,
                positiveButtonRes = R.string.settings,
                negativeButtonRes = R.string.common_cancel,
                listener = confirmationListener
        )
}

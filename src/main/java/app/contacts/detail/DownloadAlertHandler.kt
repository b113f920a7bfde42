/*
 * Receives whether the contact already exists on the device and shows a confirm alert through the
 * view model; confirming either alert runs DownloadAlertConfirm, which starts the download. Both
 * alerts share the cancel and add-contact button texts.
 */
package app.contacts.detail

import io.reactivex.functions.Consumer
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.R

class DownloadAlertHandler(
    val contact: ContactDetailUiModel,
    val viewModel: ContactDetailViewModel
) : Consumer<Boolean> {

    override fun accept(haveContactOnDevice: Boolean) {
        val cancelText = R.string.common_cancel
        val addContactText = R.string.add_contact

        // A contact already on the device gets the replace title and message; otherwise the
        // add-contact text is reused as the message.
        if (haveContactOnDevice) {
            viewModel.showAlert(
                AlertParams(
                    titleRes = R.string.replace_contact_alert_title,
                    messageRes = R.string.replace_contact,
                    cancelTextRes = cancelText,
                    positiveTextRes = addContactText,
                    onPositive = { DownloadAlertConfirm(this).invoke() }
                )
            )
        } else {
            viewModel.showAlert(
                AlertParams(
                    titleRes = R.string.add_contact_alert_title,
                    messageRes = addContactText,
                    cancelTextRes = cancelText,
                    positiveTextRes = addContactText,
                    onPositive = { DownloadAlertConfirm(this).invoke() }
                )
            )
        }
    }
}

package app.contacts.detail

import unnamed.BooleanActionHandler
import app.ui.alert.AlertParams
import ru.telvolin.twomem.R
import t0.a.f0.f

class DownloadAlertHandler(
    val contact: ContactDetailUiModel,
    val viewModel: ContactDetailViewModel
) : f<Boolean> {

    override fun a(haveContactOnDevice: Boolean) {
        val cancelText = R.string.common_cancel
        val addContactText = R.string.add_contact

        if (haveContactOnDevice) {
            viewModel.showAlert(
                AlertParams(
                    title = R.string.replace_contact_alert_title,
                    message = R.string.replace_contact,
                    cancelBtn = cancelText,
                    confirmBtn = addContactText,
                    onConfirm = DownloadAlertConfirm(this),
                    action = BooleanActionHandler(0, this)
                )
            )
        } else {
            viewModel.showAlert(
                AlertParams(
                    title = R.string.add_contact_alert_title,
                    message = addContactText,
                    cancelBtn = cancelText,
                    action = BooleanActionHandler(1, this)
                )
            )
        }
    }
}

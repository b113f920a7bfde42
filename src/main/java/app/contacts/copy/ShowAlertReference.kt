package app.contacts.copy

import app.ui.base.AlertParams

class ShowAlertReference(val presenter: ContactsCopyViewModel) : (AlertParams) -> Unit {
    override fun invoke(data: AlertParams) = presenter.showAlert(data)
}

package app.contacts.copy

import ru.telvolin.twomem.common.presentation.models.AlertParams

/**
 * Passes the given alert parameters to the view model, which shows the alert.
 */
class ShowAlertReference(val presenter: ContactsCopyViewModel) : (AlertParams) -> Unit {
    override fun invoke(data: AlertParams) = presenter.showAlert(data)
}

package app.contacts.copy

import io.reactivex.functions.Action
import ru.telvolin.twomem.R

/**
 * Rx completion action that shows the download success message through the view model.
 */
class ShowDownloadSuccessAction(val presenter: ContactsCopyViewModel) : Action {
    override fun run() {
        presenter.showMessage(R.string.download_contacts_success)
    }
}

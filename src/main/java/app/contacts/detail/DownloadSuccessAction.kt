/*
 * Completion action that shows the contact-downloaded message through the owning action's view
 * model.
 */
package app.contacts.detail

import ru.telvolin.twomem.R
import io.reactivex.functions.Action

class DownloadSuccessAction(
    private val owner: DownloadContactAction
) : Action {

    override fun run() {
        owner.viewModel.showMessage(R.string.contact_download_success)
    }
}

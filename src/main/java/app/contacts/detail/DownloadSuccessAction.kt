package app.contacts.detail

import ru.telvolin.twomem.R
import t0.a.f0.a

class DownloadSuccessAction(
    private val owner: DownloadContactAction
) : a {

    override fun run() {
        owner.viewModel.showMessageRes(R.string.contact_download_success)
    }
}

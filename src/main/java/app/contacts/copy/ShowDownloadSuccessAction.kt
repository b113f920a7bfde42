package app.contacts.copy

import ru.telvolin.twomem.R

class ShowDownloadSuccessAction(val presenter: ContactsCopyViewModel) : t0.a.f0.a {
    override fun run() {
        presenter.showMessageRes(R.string.download_contacts_success)
    }
}

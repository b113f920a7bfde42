package app.contacts.detail

import ru.telvolin.twomem.R
import t0.a.c0.a.a

class DownloadContactAction(
    val viewModel: ContactDetailViewModel,
    private val contactId: String,
    private val phoneId: String
) : (Boolean) -> Unit {

    override fun invoke(permitted: Boolean) {
        if (permitted) {
            val downloadUseCase = viewModel.downloadContactsToDeviceUseCase
            val disposable = downloadUseCase.downloadContact(contactId, phoneId)
                .b(t0.a.l0.a.c)
                .a(a.a())
                .a(
                    DownloadSuccessAction(this),
                    ResultConsumerAlt(viewModel.obtainError(R.string.error_download_contact, isRetry = false))
                )
            viewModel.addDisposable(disposable)
        }
    }
}

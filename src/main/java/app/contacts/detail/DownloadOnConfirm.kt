/*
 * On confirmation, checks whether the contact held in contactSubject is already on the device and
 * passes the answer to DownloadAlertHandler, which shows the matching alert; errors go to the
 * non-retry download error handler.
 */
package app.contacts.detail

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.applySchedulers

class DownloadOnConfirm(
    private val viewModel: ContactDetailViewModel
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val contact = viewModel.contactSubject.value
            // Nothing happens until a contact has been loaded into the subject.
            if (contact == null) return

            val downloadUseCase = viewModel.downloadContactsToDeviceUseCase
            val disposable = downloadUseCase.haveContactOnDevice(contact.contactId, contact.phoneId).applySchedulers()
                .subscribe(
                    DownloadAlertHandler(contact, viewModel),
                    ResultConsumer(viewModel.obtainError(R.string.error_download_contact, isRetry = false))
                )

            viewModel.addDisposable(disposable)
        }
    }
}

/*
 * Permission callback that, on true, copies the contact onto the device on the io scheduler and
 * reports the outcome on the main thread: DownloadSuccessAction shows a success message, and
 * errors go to the view model's non-retry error handler.
 */
package app.contacts.detail

import ru.telvolin.twomem.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DownloadContactAction(
    val viewModel: ContactDetailViewModel,
    private val contactId: String,
    private val phoneId: String
) : (Boolean) -> Unit {

    override fun invoke(permitted: Boolean) {
        // On false nothing is started and no disposable is added.
        if (permitted) {
            val downloadUseCase = viewModel.downloadContactsToDeviceUseCase
            val disposable = downloadUseCase.downloadContact(contactId, phoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DownloadSuccessAction(this),
                    ResultConsumerAlt(viewModel.obtainError(R.string.error_download_contact, isRetry = false))
                )
            viewModel.addDisposable(disposable)
        }
    }
}

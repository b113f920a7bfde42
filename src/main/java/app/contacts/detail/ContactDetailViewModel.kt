/*
 * Loads one contact's details into contactSubject and starts the permission-gated copy of that
 * contact onto the device. onLoadData pushes each loaded model into the subject; on failure it
 * reports the error with a RetryDownloadAction that calls onLoadData again with the same ids. Each
 * subscription is handed to addDisposable.
 */
package app.contacts.detail

import android.os.Bundle
import app.contacts.detail.domain.LoadContactsDetailUseCase
import app.contacts.sync.ContactsCopyManager
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

class ContactDetailViewModel(
    private val loadContactsDetailUseCase: LoadContactsDetailUseCase,
    val downloadContactsToDeviceUseCase: ContactsCopyManager
) : BaseFragmentViewModel() {

    /**
     * BehaviorSubject keeps the last loaded contact, so new subscribers receive it at once and
     * DownloadOnConfirm can read it through value.
     */
    val contactSubject = BehaviorSubject.create<ContactDetailUiModel>()

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/contacts/detail")
    }

    fun onLoadData(contactId: String, phoneId: String) {
        val disposable = loadContactsDetailUseCase.getContact(contactId, phoneId).applySchedulers()
            .subscribe(
                Consumer<ContactDetailUiModel> { contactSubject.onNext(it) },
                Consumer<Throwable> { error ->
                    onLoadDataError(error, RetryDownloadAction(this, contactId, phoneId))
                }
            )
        addDisposable(disposable)
    }

    /** Спрашивает доступ к контактам; получен - [onConfirm], иначе [closeAction]. */
    fun performAction(closeAction: () -> Unit, onConfirm: (Boolean) -> Unit) {
        requestReadContactsPermission(closeAction) { onConfirm(true) }
    }

    fun downloadContact(contactId: String, phoneId: String) {
        // The download starts only from the permission-granted callback, which passes true so
        // DownloadContactAction goes ahead.
        requestReadContactsPermission { DownloadContactAction(this, contactId, phoneId).invoke(true) }
    }
}

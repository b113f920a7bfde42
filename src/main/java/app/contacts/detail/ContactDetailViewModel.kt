package app.contacts.detail

import android.os.Bundle
import app.contacts.detail.domain.LoadContactsDetailUseCase
import app.contacts.domain.DownloadContactsToDeviceUseCase
import app.ui.base.BaseFragmentViewModel
import io.reactivex.subjects.BehaviorSubject
import t0.a.f0.f
import x.a.a.a.x0.m.j1.b

class ContactDetailViewModel(
    private val loadContactsDetailUseCase: LoadContactsDetailUseCase,
    val downloadContactsToDeviceUseCase: DownloadContactsToDeviceUseCase
) : BaseFragmentViewModel() {

    val contactSubject = BehaviorSubject.create<ContactDetailUiModel>()

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.navigateTo("/contacts/detail", isStartForResult)
    }

    fun onLoadData(contactId: String, phoneId: String) {
        val disposable = b.a(loadContactsDetailUseCase.getContact(contactId, phoneId))
            .a(
                f<ContactDetailUiModel> { contactSubject.onNext(it) },
                f<Throwable> { error ->
                    onLoadDataError(error, RetryDownloadAction(this, contactId, phoneId))
                }
            )
        addDisposable(disposable)
    }

    fun downloadContact(contactId: String, phoneId: String) {
        requestReadContactsPermission(onResult = DownloadContactAction(this, contactId, phoneId))
    }
}

package app.upload

import app.contacts.factory.dao.ContactsRepository
import app.navigation.NavigationComponents
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UploadInfoTracker(val uploader: Uploader,
                                 val contactsRepository: ContactsRepository,
                                 val navInfoHolder: NavigationComponents.Holder) {

    fun autoUploadStarted(): Observable<Boolean> {
        return uploader.observeUploadInfo()
                .map(UploadNotFinishedMapper)
                .distinctUntilChanged()
    }

    private object UploadNotFinishedMapper : Function<UploadInfo, Boolean> {
        override fun apply(it: UploadInfo): Boolean {
            return !it.isFinished
        }
    }
}

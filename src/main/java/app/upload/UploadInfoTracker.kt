/*
 * Gathers the uploader, contacts repository and navigation provider that the auto-upload mappers
 * read. autoUploadStarted turns the uploader's info stream into a flag that is true while an
 * upload is not finished. The flag emits only when its value flips.
 */
package app.upload

import app.contacts.factory.dao.ContactsRepository
import app.navigation.NavigationInfoProvider
import io.reactivex.Observable
import io.reactivex.functions.Function

class UploadInfoTracker(val uploader: Uploader,
                                 val contactsRepository: ContactsRepository,
                                 val navInfoHolder: NavigationInfoProvider) {

    fun autoUploadStarted(): Observable<Boolean> {
        return uploader.uploadInfo()
                .map(UploadNotFinishedMapper)
                .distinctUntilChanged()
    }

    private object UploadNotFinishedMapper : Function<UploadInfo, Boolean> {
        override fun apply(it: UploadInfo): Boolean {
            return !it.isFinished
        }
    }
}

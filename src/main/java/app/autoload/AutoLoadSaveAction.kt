package app.autoload

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.os.Bundle

class AutoLoadSaveAction(private val controller: AutoLoadToggleHandler) : (Int, Bundle?) -> Unit {

    override fun invoke(code: Int, data: Bundle?) {
        val settings = controller.settings
        settings.withVideos = controller.presenter.permissionRequester.isGranted(READ_EXTERNAL_STORAGE)
        // Images follow the same storage permission as videos.
        settings.withImages = settings.withVideos
        settings.withContacts = controller.presenter.permissionRequester.isGranted(READ_CONTACTS)
        // Enable auto-load only if some permission was granted; otherwise just republish the
        // settings.
        if (settings.withVideos || settings.withContacts) {
            controller.presenter.enableAutoLoad(settings)
        } else {
            controller.presenter.settingsSubject.onNext(settings)
        }
    }

}

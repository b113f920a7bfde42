package app.autoload

import android.os.Bundle

class AutoLoadSaveAction(private val controller: AutoLoadToggleHandler) : (Int, Bundle?) -> Unit {

    override fun invoke(code: Int, data: Bundle?) {
        val settings = controller.settings
        settings.withVideos = controller.presenter.grantsMapper().videoGranted()
        settings.withImages = settings.withVideos
        settings.withContacts = controller.presenter.grantsMapper().contactsGranted()
        if (settings.withVideos || settings.withContacts) {
            controller.presenter.enableAutoLoad(settings)
        } else {
            controller.presenter.settings.onNext(settings)
        }
    }

}

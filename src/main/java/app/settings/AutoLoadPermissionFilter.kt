package app.settings

import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

class AutoLoadPermissionFilter(private val presenter: SettingsPresenter)
    : Consumer<AutoLoadSettings> {

    override fun accept(settings: AutoLoadSettings) {
        settings.let {
            val hasContactsPermission = presenter.permissionRequester.hasContactsPermission()
            val hasExternalStoragePermission = presenter.permissionRequester.hasStoragePermission()
            it.withVideos = it.withVideos && hasExternalStoragePermission
            it.withImages = it.withImages && hasExternalStoragePermission
            it.withContacts = it.withContacts && hasContactsPermission
        }
    }
}

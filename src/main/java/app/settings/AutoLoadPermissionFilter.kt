/*
 * Downgrades auto-load settings in place, so that videos, images and contacts stay enabled only
 * while the matching runtime permission is granted.
 */
package app.settings

import android.Manifest
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

class AutoLoadPermissionFilter(private val presenter: SettingsPresenter)
    : Consumer<AutoLoadSettings> {

    override fun accept(settings: AutoLoadSettings) {
        settings.let {
            val hasContactsPermission = presenter.permissionRequester.isGranted(Manifest.permission.READ_CONTACTS)
            val hasExternalStoragePermission = presenter.permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // A flag that is already false stays false. A true flag becomes false when
            // write-storage permission is missing, so true && false gives false.
            it.withVideos = it.withVideos && hasExternalStoragePermission
            it.withImages = it.withImages && hasExternalStoragePermission
            it.withContacts = it.withContacts && hasContactsPermission
        }
    }
}

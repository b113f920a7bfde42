/*
 * Adapts the screen to the auto-load permission base: requests use its contacts-permission call,
 * and resources come from its provider.
 */
package app.di.services

import app.autoload.AutoLoadPermissionBase
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

class AutoLoadPermissionRequester(
    private val presenter: Screen,
) : AutoLoadPermissionBase() {
    val resourcesProvider = presenter.resourcesProvider

    override fun request(onGranted: (Boolean) -> Unit) {
        presenter.requestReadContactsPermission(callback = onGranted)
    }

    override fun isEnabled(): Boolean {
        val repository = presenter.autoLoadRepository
        val settings: AutoLoadSettings = repository.getSettings()
        val hasAutoLoadDirs = settings.withVideos || settings.withImages
        // Enabled only when videos or images are on and the permission is granted; with both off,
        // isGranted is not called.
        return hasAutoLoadDirs && repository.permissionRequester.isGranted()
    }

    override fun provideResources() = resourcesProvider
}

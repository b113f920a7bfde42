/*
 * Auto-load permission for contacts: it is enabled only when contacts are chosen in the auto-load
 * settings and read access to contacts is granted.
 */
package app.contacts.copy

import android.Manifest
import app.autoload.AutoLoadPermission
import app.autoload.AutoLoadRepository
import app.di.providers.ResourcesProvider

class ContactsAutoLoadPermission(
        val resources: ResourcesProvider,
        val autoLoadRepository: AutoLoadRepository
) : AutoLoadPermission() {

    /**
     * Set by the owner to show the permission request; while it is null, requestPermission does
     * nothing and onGranted is never called.
     */
    var permissionRequest: (((Boolean) -> Unit) -> Unit)? = null

    override fun requestPermission(onGranted: (Boolean) -> Unit) {
        permissionRequest?.invoke(onGranted)
    }

    override fun isEnabled(): Boolean =
            autoLoadRepository.getSettings().withContacts && autoLoadRepository.permissionRequester.isGranted(Manifest.permission.READ_CONTACTS)

    override fun provideResources(): ResourcesProvider = resources
}

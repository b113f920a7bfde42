/*
 * Asks for a permission and reports the boolean outcome through onGranted.
 */
package app.contacts.copy

interface PermissionRequester {
    fun requestPermission(onGranted: (Boolean) -> Unit)
}

/*
 * Ignores request code and bundle; passes the current appBarLocked value to
 * onPermissionChangedDefaults.
 */
package app.contacts.copy

import android.os.Bundle

class PermissionDefaultsHandler(private val listener: ContactsCopyViewModel.ResultListener) : (Int, Bundle) -> Unit {
    override fun invoke(requestCode: Int, data: Bundle) {
        with(listener.viewModel) { onPermissionChangedDefaults(appBarLocked.value) }
    }
}

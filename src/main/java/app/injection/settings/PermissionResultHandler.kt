/*
 * When the permission screen returns, ignores its code and data and sets all pushes to whether
 * notifications are now enabled.
 */
package app.injection.settings

import android.os.Bundle

internal class PermissionResultHandler(
    private val owner: PermissionGrantedListener
) : Function2<Int, Bundle?, Unit> {

    override fun invoke(requestCode: Int, data: Bundle?) {
        val viewModel = owner.viewModel
        viewModel.allPushesSwitchChanged(viewModel.permissionChecker.isNotificationsEnabled())
    }
}

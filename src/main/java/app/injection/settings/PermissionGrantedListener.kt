/*
 * On a true result, opens the permission settings screen and rechecks when it returns; on false,
 * turns all pushes off.
 */
package app.injection.settings

internal class PermissionGrantedListener(val viewModel: PushSettingsViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            viewModel.startForResult(
                PermissionsSettingsScreen(),
                PermissionResultHandler(this)
            )
        } else {
            viewModel.allPushesSwitchChanged(false)
        }
    }
}

package app.permission

import android.content.pm.PackageManager.PERMISSION_GRANTED
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.permission.PermissionTracker

/**
 * Maps permission request result lists into the single value enumeration
 * @param permissionName permission name to map
 * @param permissionChecker permission tracker
 */
internal class PermissionResultMapper constructor(
    private val permissionChecker: PermissionTracker,
    private val permissionName: String
) : Function<PermissionResultData, PermissionResult> {
    override fun apply(result: PermissionResultData): PermissionResult {
        // The index is -1 when the result does not list this permission, which counts as not
        // granted.
        val index = result.permissions.indexOf(permissionName)
        val granted = index >= 0 && result.grantResults[index] == PERMISSION_GRANTED
        // isRationaleShown keeps its default of true, so a denial maps to DECLINED and never to
        // NEVER_ASK_AGAIN.
        return PermissionResult.fromFlags(granted)
    }
}

package app.permission

import android.app.Activity
import app.core.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.permission.PermissionTracker

/**
 * Represents permission request action
 * @param requestCode internally used request code to identify permission requests
 * @param permissionChecker tracker that records the requested permission
 */
internal class PermissionRequestConsumer constructor(
    private val permissionChecker: PermissionTracker,
    private val permission: String,
    private val activity: Activity,
    private val requestCode: Int
) : Consumer<Disposable> {
    /**
     * The Disposable is ignored. The permission is marked as requested before the system dialog is
     * asked for.
     */
    override fun accept(t: Disposable?) {
        permissionChecker.markRequested(permission)
        Logger.debug("requestPermissions in $activity, ($requestCode,$permission)")
        // The result is picked up only by a PermissionResultMatcher built with this same
        // requestCode and permission.
        activity.requestPermissions(arrayOf(permission), requestCode)
    }
}

package app.permission

import androidx.activity.ComponentActivity

/**
 * Permission results reach the host only when the attached activity forwards them through
 * onRequestPermissionsResult.
 */
interface PermissionHost {
    /** Attaches an activity to the request manager */
    fun attach(activity: ComponentActivity)

    /** Clears an activity from request manager */
    fun detach()

    /** Proxy for forwarding activity request's results */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions:
            Array<out String>, grantResults: IntArray
    )
}

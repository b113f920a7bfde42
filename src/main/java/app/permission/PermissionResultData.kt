package app.permission

/**
 * Contains result of the permission request
 */
internal class PermissionResultData(
    val requestCode: Int,
    val permissions: Array<out String>,
    val grantResults: IntArray
)

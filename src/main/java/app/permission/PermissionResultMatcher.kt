package app.permission

import io.reactivex.functions.Predicate

/**
 * Tests result of permission requests lists for the required pair of Request code, permission name
 * @param requestCode internally used request code to identify permission requests
 * @param permission permission name to match
 */
internal class PermissionResultMatcher<T> constructor(
    private val requestCode: Int,
    private val permission: String
) : Predicate<T> {
    override fun test(t: T): Boolean {
        // The cast is unchecked, so any T that is not PermissionResultData throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val result = t as PermissionResultData

        // Both the code and the permission must match, so results of other requests in the same
        // activity are skipped.
        return requestCode == result.requestCode && result.permissions.contains(permission)
    }
}

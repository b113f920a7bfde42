package app.permission

import io.reactivex.Observable

/**
 * Provides content and access to permission result
 */
interface PermissionObserver : PermissionChecker {
    /**
     * Returns the observable object that signals with the result of a permission request.
     * @param permissionName permission name to observe
     * @return Observable object with result of this permission checks or requests
     */
    fun observePermission(permissionName: String): Observable<PermissionResult>
}

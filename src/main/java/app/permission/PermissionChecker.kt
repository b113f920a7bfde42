package app.permission

import io.reactivex.Observable
import io.reactivex.Single

/**
 * isAllGranted, isAnyDenied and isRationaleShown take no permission, so the set they check is
 * fixed by the implementation.
 */
interface PermissionChecker {

    /**
     * Check whether the given permission is granted
     */
    fun isGranted(permission: String): Boolean

    /**
     * Check all permissions
     * @return true if all permissions are granted, otherwise false
     */
    fun isAllGranted(): Boolean

    /**
     * Check all permissions
     * @return true if at least one permission is denied, otherwise false
     */
    fun isAnyDenied(): Boolean

    /**
     * Check if some permission needs additional information from user
     */
    fun isRationaleShown(): Boolean

    /**
     * Request a permission to be granted
     * @param permission which must be granted
     * @return the single with the permission result
     */
    fun requestPermission(permission: String) : Single<Boolean>

    /**
     * Observe permissions result
     */
    fun observeResults(): Single<Boolean>

    /**
     * Track whether the permission is granted: the current state, then every change
     */
    fun trackPermission(permission: String): Observable<Boolean>
}

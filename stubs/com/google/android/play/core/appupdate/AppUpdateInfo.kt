// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: what the store
// says about an update of the app.
package com.google.android.play.core.appupdate

class AppUpdateInfo internal constructor(private val updateAvailability: Int) {

    // 1 = UPDATE_NOT_AVAILABLE, 2 = UPDATE_AVAILABLE
    fun updateAvailability(): Int = updateAvailability

    // An update type (0 = FLEXIBLE, 1 = IMMEDIATE) is allowed only for an available update
    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = updateAvailability == 2
}

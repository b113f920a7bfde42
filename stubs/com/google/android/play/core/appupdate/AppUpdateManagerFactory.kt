// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: makes the
// update manager.
package com.google.android.play.core.appupdate

import android.content.Context

object AppUpdateManagerFactory {

    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManager()
}

// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: there is no store
// here, so it always reports that no update is available, and no update flow or install starts.
package com.google.android.play.core.appupdate

import android.app.Activity
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.tasks.Task

class AppUpdateManager internal constructor() {

    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task(AppUpdateInfo(1), null)

    fun registerListener(listener: InstallStateUpdatedListener) {
    }

    fun completeUpdate() {
    }

    // No store to run the flow: nothing starts
    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean =
        false
}

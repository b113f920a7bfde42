/*
 * Play Core install-state listener that calls completeUpdate on the manager only when the reported
 * install status equals 11; it ignores every other status.
 */
package app.core2

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class UpdateCompleteListener(
  val updateManager: AppUpdateManager
) : InstallStateUpdatedListener {
  override fun onStateUpdate(state: InstallState) {
    if (state.installStatus() == 11) {
      updateManager.completeUpdate()
    }
  }
}

/*
 * On a successful update info query with availability 2 and update type 0 allowed, starts the
 * update flow at most once a week, keeping the last prompt time in the updater's preferences.
 */
package app.core2

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.tasks.OnSuccessListener
import org.joda.time.DateTime
import org.joda.time.Days
import ru.telvolin.twomem.app.AppActivity

class UpdateResultHandler(
  val updater: AppUpdater,
  val updateManager: AppUpdateManager,
  val activity: AppActivity
) : OnSuccessListener<AppUpdateInfo> {
  override fun onSuccess(result: AppUpdateInfo) {
    if (result.updateAvailability() == 2) {
      if (result.isUpdateTypeAllowed(0)) {
        with(updater) {
          val lastUpdateCheck = sharedPreferences.getString("lastCheck", null)
          // Только раз в неделю
          if (!lastUpdateCheck.isNullOrEmpty()) {
            // A missing or empty timestamp skips this wait. Otherwise whole days are counted: a
            // check stored six days ago gives 6 and returns, while seven days gives 7 and
            // proceeds.
            val inMillis = Days.daysBetween(DateTime.parse(lastUpdateCheck), DateTime())
            if (inMillis.days <= 6) return
          }
          // The time is stored before the flow starts, so the next prompt waits a week whatever
          // the flow's outcome.
          AttrResolver.putString(sharedPreferences, "lastCheck", DateTime().toString())
          updateManager.startUpdateFlowForResult(result, 0, activity, 0)
        }
      }
    }
  }
}

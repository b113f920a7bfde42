/*
 * Schedules or cancels a periodic background check for new local media through WorkManager, under
 * one unique work name. A disabled setting cancels that work. Otherwise the period code becomes
 * seconds, the current time in seconds is saved under a preference key, and a periodic request
 * replaces any earlier one. Its first run is delayed by one full period.
 */
package app.injection.settings

import android.content.SharedPreferences
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import org.joda.time.Instant
import org.joda.time.Period
import ru.telvolin.twomem.features.more.push.CheckNewMediaWorker
import java.util.concurrent.TimeUnit

class CheckNewMediaUseCase(private val workManager: WorkManager,
                           private val preferences: SharedPreferences) {

    fun scheduleLocalMediaCheck(localMediaSettingEnabled: Boolean,
                                localMediaPeriod: Int) {
        if(!localMediaSettingEnabled) {
            workManager.cancelUniqueWork("checkNewLocalMediaWork")
            return
        }
        // Codes 0, 1, 2 and -2 map to a week, a month, a quarter of a year and 15 minutes from
        // now. Any other code throws before the preference or the schedule is touched.
        val secondsFromPreviousCall = when (localMediaPeriod) {
            0 -> Period.weeks(1).toDurationFrom(Instant.now()).standardSeconds
            1 -> Period.months(1).toDurationFrom(Instant.now()).standardSeconds
            2 -> Period.years(1).toDurationFrom(Instant.now()).standardSeconds / 4
            -2 -> Period.minutes(15).toDurationFrom(Instant.now()).standardSeconds
            else -> throw IllegalArgumentException("not acceptable period - $localMediaPeriod")
        }.toLong()
        preferences.edit().putLong("newMediaCheckFrom", System.currentTimeMillis()/1000).apply()

        val requestFuture = PeriodicWorkRequest.Builder(CheckNewMediaWorker::class.java,
                secondsFromPreviousCall, TimeUnit.SECONDS)
                .setInitialDelay(secondsFromPreviousCall, TimeUnit.SECONDS)
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        1, TimeUnit.HOURS)
                .build()
        workManager.enqueueUniquePeriodicWork("checkNewLocalMediaWork",
                ExistingPeriodicWorkPolicy.REPLACE,
                requestFuture)
    }
}

package app.injection.settings

import android.content.SharedPreferences
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import org.joda.time.Period
import x.a.a.a.x0.m.j1.b
import java.util.concurrent.TimeUnit

class CheckNewMediaUseCase(private val workManager: WorkManager,
                           private val preferences: SharedPreferences) {

    fun scheduleLocalMediaCheck(localMediaSettingEnabled: Boolean,
                                localMediaPeriod: Int) {
        if(!localMediaSettingEnabled) {
            workManager.cancelUniqueWork("checkNewLocalMediaWork")
            return
        }
        val secondsFromPreviousCall = when (localMediaPeriod) {
            0 -> Period.weeks(1).a()
            1 -> Period.months(1).a()
            2 -> Period.years(1).a() / 4
            -2 -> Period.minutes(15).a()
            else -> throw IllegalArgumentException("not acceptable period - $localMediaPeriod")
        }.toLong()
        b.a(preferences, "newMediaCheckFrom", System.currentTimeMillis()/1000)

        val requestFuture = PeriodicWorkRequestBuilder<CheckNewMediaWorker>(
                secondsFromPreviousCall, TimeUnit.SECONDS)
                .setInitialDelay(secondsFromPreviousCall, TimeUnit.MINUTES)
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        1, TimeUnit.HOURS)
                .build()
        workManager.enqueueUniquePeriodicWork("checkNewLocalMediaWork",
                ExistingPeriodicWorkPolicy.REPLACE,
                requestFuture)
    }
}

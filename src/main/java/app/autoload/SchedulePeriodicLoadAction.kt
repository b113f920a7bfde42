/*
 * Keeps one periodic work item named periodicAutoLoadWork in step with a pair of background and
 * wifi-only flags: it is enqueued when background loading is on and cancelled when it is off.
 */
package app.autoload

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit
import ru.telvolin.twomem.features.more.autoload.AutoLoadWorker

/**
 * Schedules the periodic background auto load, or cancels it when background loading is off.
 */
fun SchedulePeriodicLoadAction(loader: BackgroundAutoLoader): (Pair<Boolean, Boolean>) -> Unit = { pair ->
    val (withBackground, wifiOnly) = pair
    if (withBackground) {
        // REPLACE swaps any existing work. If wifiOnly turns false, the new request needs any
        // connection instead of an unmetered one. It runs every 20 minutes.
        loader.workManager.enqueueUniquePeriodicWork(
            /* uniqueWorkName = */ "periodicAutoLoadWork",
            /* existingPeriodicWorkPolicy = */ ExistingPeriodicWorkPolicy.REPLACE,
            /* periodicWork = */ PeriodicWorkRequest.Builder(AutoLoadWorker::class.java, 20, TimeUnit.MINUTES).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED).build()
            ).build()
        )
    } else {
        // The name must match the enqueued one, or the scheduled work is not cancelled.
        loader.workManager.cancelUniqueWork("periodicAutoLoadWork")
    }
}

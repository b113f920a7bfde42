/*
 * Schedules one-off WorkManager sync jobs for media or files and returns a Single of the first
 * finished state of that entity's unique work. The work is named after the entity and enqueued
 * with KEEP, so a job that is already pending or running is reused. When the manager is frozen,
 * nothing is scheduled and the result is CANCELLED. When there is no network, the result is
 * FAILED.
 */
package app.provider.cache

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import api.NetworkStatusProvider
import io.reactivex.Single
import ru.telvolin.twomem.features.files.data.FileSyncWorker
import ru.telvolin.twomem.features.media.item.data.MediaSyncWorker
import app.di.providers.toObservable
import app.paging.withTimeout
import java.util.concurrent.TimeUnit

class SyncManager(
    private val networkProvider: NetworkStatusProvider,
    private val workManager: WorkManager
) {

    /**
     * While true, sync calls schedule nothing.
     */
    var isFrozen = false

    fun syncMedia(force: Boolean = true): Single<WorkInfo.State> {
        return sync(Entity.MEDIA, force)
    }

    fun syncFiles(force: Boolean = true): Single<WorkInfo.State> {
        return sync(Entity.FILES, force)
    }

    fun sync(entity: Entity, force: Boolean): Single<WorkInfo.State> {
        return when {
            isFrozen -> Single.just(WorkInfo.State.CANCELLED)
            else -> {
                val workerClass = when (entity) {
                    Entity.MEDIA -> MediaSyncWorker::class.java
                    Entity.FILES -> FileSyncWorker::class.java
                }
                // Both entities share the tag "sync_", and the work only runs when the network is
                // CONNECTED.
                val request = OneTimeWorkRequest.Builder(workerClass)
                    .addTag("sync_")
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
                // A forced sync is enqueued even offline, where the network constraint holds the
                // job until a connection returns, yet the caller still gets FAILED.
                if (force) {
                    startSync(request, entity)
                }
                if (networkProvider.isNetworkAvailable()) {
                    // An unforced sync is only enqueued when the network is available.
                    if (!force) {
                        startSync(request, entity)
                    }
                    // observe the unique work until one of its runs has finished
                    workManager.getWorkInfosForUniqueWorkLiveData("sync_${entity.name}").toObservable().withTimeout(30L)
                        .filter(AnyFinishedPredicate.instance)
                        .map(FinishedStateMapper.instance)
                        .firstOrError()
                } else {
                    Single.just(WorkInfo.State.FAILED)
                }
            }
        }
    }

    private fun startSync(request: OneTimeWorkRequest, entity: Entity) {
        // KEEP leaves an unfinished job with this name in place, so repeated calls do not stack up
        // work.
        workManager.enqueueUniqueWork("sync_${entity.name}", ExistingWorkPolicy.KEEP, request)
    }

    enum class Entity {
        MEDIA, FILES
    }
}

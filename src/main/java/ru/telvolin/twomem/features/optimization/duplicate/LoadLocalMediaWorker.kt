/*
 * Rebuilds stored media data in the background. It reads the itemId-to-hash pairs from the local
 * database and lists device media from a repository cursor. Each item goes through MediaLoadMapper
 * with those hashes, and the collected list goes to ReplaceItemsMapper, whose Single yields the
 * worker Result. Both mappers receive the worker itself. The companion schedules the work under
 * one unique name and exposes its states.
 */
package ru.telvolin.twomem.features.optimization.duplicate

import android.content.ContentResolver
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Inject
import ru.telvolin.twomem.app.App
import app.cache.di.TransactionRunner
import app.data.store.LocalMediaDao
import app.data.store.MediaRepository
import app.di.providers.toObservable
import app.duplicate.state.MediaLoadMapper
import app.duplicate.state.ReplaceItemsMapper

class LoadLocalMediaWorker(context: Context, workerParams: WorkerParameters) : RxWorker(
    context, workerParams
) {

    /**
     * Pool size is half the processor count, never below one: 8 cores give 4 threads, and 1 core
     * gives max(1, 0) = 1.
     */
    val scheduler: Scheduler =
        Schedulers.from(
            Executors.newFixedThreadPool(
                Math.max(
                    1,
                    Runtime.getRuntime().availableProcessors() / 2
                )
            )
        )

    @Inject
    lateinit var mediaRepository: MediaRepository

    @Inject
    lateinit var localMediaDao: LocalMediaDao

    @Inject
    lateinit var resolver: ContentResolver

    @Inject
    lateinit var transactionRunner: TransactionRunner

    /**
     * The fields are filled here, before createWork can run. The cast throws if the given context
     * is not the App instance.
     */
    init {
        (context as App).workerComponent.inject(this)
    }

    override fun createWork(): Single<Result> {
        return Single.fromCallable {
            // When itemIds repeat, associateBy keeps the hash of the last row.
            localMediaDao.getItems()
                .associateBy({ it.itemId }, { it.hash })
        }.flatMap { hashesInDb ->
            val items = mediaRepository.queryCursor()
                ?.let { mediaRepository.mapCursor(it, includeQueryParams = false) }
            // A null cursor or a null mapped list ends the work with failure, and no mapper runs.
            if (items != null) {
                return@flatMap Observable.fromIterable(items)
                    .flatMap(MediaLoadMapper(this, hashesInDb))
                    .toList()
                    .flatMap<Result>(ReplaceItemsMapper(this, hashesInDb))
            }
            Single.just(Result.failure())
        }
    }

    companion object {
        fun enqueue(workManager: WorkManager): Observable<List<WorkInfo.State>> {
            // With KEEP, a copy that is already queued or running stays in place and this request
            // is dropped.
            workManager.enqueueUniqueWork(
                "LoadLocalMediaWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(LoadLocalMediaWorker::class.java).build()
            )
            val state = workManager.getWorkInfosForUniqueWorkLiveData("LoadLocalMediaWorker")
            // Each emission holds the state of every work registered under that name.
            return state.toObservable().map(StateMapper)
        }

        private object StateMapper : io.reactivex.functions.Function<List<WorkInfo>, List<WorkInfo.State>> {
            override fun apply(t: List<WorkInfo>): List<WorkInfo.State> {
                return t.map { it.state }
            }
        }
    }
}

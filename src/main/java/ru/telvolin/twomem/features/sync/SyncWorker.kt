/*
 * Runs a background sync as an RxWorker and turns its outcome into a WorkManager result. It waits
 * until checkSyncInfoUseCase reports that no invalidation is in progress. It then starts the
 * subclass-supplied syncLoader and takes the first state that passes SyncEntityFilter.
 * checkSyncInfoUseCase must be assigned before createWork runs, and stopping the worker also stops
 * the loader.
 */
package ru.telvolin.twomem.features.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException
import app.paging.DataState
import app.paging.FailureState
import app.provider.cache.SyncEntityFilter
import app.provider.cache.SyncEventHandler
import app.provider.cache.SyncLoader

abstract class SyncWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    lateinit var checkSyncInfoUseCase: CheckSyncInfoUseCase

    override fun onStopped() {
        super.onStopped()

        syncLoader.stop()
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        // Waits for the first false value. If the stream completes without one, firstOrError makes
        // the Single fail.
        return checkSyncInfoUseCase.invalidationInProgress.hide()
            .filter { !it }
            .firstOrError()
            .flatMap {
                syncLoader
                    .init()
                    .doOnNext(SyncEventHandler(this))
                    .filter(SyncEntityFilter(this))
                    .firstOrError()
            }
            .map { state ->
                if (state is DataState<*>) {
                    ListenableWorker.Result.success()
                } else {
                    // Any state that is not a DataState is cast to FailureState.
                    val failure = state as FailureState
                    // runAttemptCount starts at 0, so runs 0 to 4 retry on any failure. From the
                    // sixth run on, only a 401 or a refresh-token failure is retried.
                    if (runAttemptCount > 4) {
                        val throwable = failure.throwable
                        // Authorization errors are retried regardless of the attempt count
                        if (!(throwable is HttpException && throwable.code() == 401 || throwable is RefreshTokenFailedException)) {
                            return@map ListenableWorker.Result.failure()
                        }
                    }
                    ListenableWorker.Result.retry()
                }
            }
    }

    internal abstract val syncLoader: SyncLoader<*>
}

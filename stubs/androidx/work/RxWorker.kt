// Stand-in for androidx.work.RxWorker (artifact work-rxjava2, not served by any registry; WorkManager
// 2.3.4 runtime is): a worker whose work is an RxJava Single, subscribed on a background scheduler.
package androidx.work

import android.content.Context
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class RxWorker(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    private var disposable: Disposable? = null

    abstract fun createWork(): Single<Result>

    protected open fun getBackgroundScheduler(): Scheduler = Schedulers.from(backgroundExecutor)

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        val taskScheduler = Schedulers.from(taskExecutor.backgroundExecutor)
        disposable = createWork()
            .subscribeOn(getBackgroundScheduler())
            .observeOn(taskScheduler)
            .subscribe({ future.set(it) }, { future.setException(it) })
        // A cancelled work stops its Single
        future.addListener(Runnable { if (future.isCancelled) disposable?.dispose() }, taskExecutor.backgroundExecutor)
        return future
    }

    override fun onStopped() {
        super.onStopped()
        disposable?.dispose()
    }
}

package app.service.wrapper

import androidx.work.ListenableWorker
import io.reactivex.functions.Function
import retrofit2.HttpException

internal class UploadErrorMapper(private val parent: AddToAlbumMapper) : Function<Throwable, ListenableWorker.Result> {

    override fun apply(it: Throwable): ListenableWorker.Result {
        // Errors that are not HttpException give a null code, which falls outside 400..499, so
        // they are retried.
        val code = (it as? HttpException)?.code()

        // client errors (4xx) are not retried; other errors are retried while the attempt count is at most 4
        val isCanceled = code in 400..499
        return when {
            isCanceled -> ListenableWorker.Result.Failure()
            // A count of 5 or more ends with Failure even for retryable errors.
            parent.worker.albumWorker.runAttemptCount > 4 -> ListenableWorker.Result.Failure()
            else -> ListenableWorker.Result.Retry()
        }
    }

}

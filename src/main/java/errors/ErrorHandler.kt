package errors

import androidx.work.ListenableWorker
import io.reactivex.functions.Function
import retrofit2.HttpException
import timber.log.Timber

/**
 * Ошибка запроса фоновой задачи: отказ сервера (4xx) не повторяется, прочие ошибки повторяются до пяти попыток.
 */
class ErrorHandler(private val worker: ListenableWorker) : Function<Throwable, ListenableWorker.Result> {

    override fun apply(error: Throwable): ListenableWorker.Result {
        Timber.e(error)
        return when {
            (error as? HttpException)?.code() in 400..499 -> ListenableWorker.Result.failure()
            // runAttemptCount starts at 0, so failure comes after the fifth attempt.
            worker.runAttemptCount > 4 -> ListenableWorker.Result.failure()
            else -> ListenableWorker.Result.retry()
        }
    }
}

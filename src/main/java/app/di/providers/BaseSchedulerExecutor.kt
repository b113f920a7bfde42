package app.di.providers

import io.reactivex.schedulers.Schedulers

/**
 * Выполняет задачи в фоне.
 */
abstract class BaseSchedulerExecutor {

    open fun execute(runnable: Runnable) {
        Schedulers.io().scheduleDirect(runnable)
    }
}

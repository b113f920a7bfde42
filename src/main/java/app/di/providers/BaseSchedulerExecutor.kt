package app.di.providers

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Выполняет задачи на главном потоке, после текущей: переходы роутера (AlbumResultHandler),
 * чтения базы (FolderPicker, запросы с главного потока разрешены) и очередь загрузок (Uploader).
 */
abstract class BaseSchedulerExecutor {

    open fun execute(runnable: Runnable) {
        // Posting makes the task run after the current main-thread work, even when called on the
        // main thread.
        AndroidSchedulers.mainThread().scheduleDirect(runnable)
    }
}

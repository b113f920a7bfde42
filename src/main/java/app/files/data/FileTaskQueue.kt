package app.files.data

import io.reactivex.schedulers.Schedulers

/** Очередь работ с таблицей файлов: по одной, в порядке постановки. */
object FileTaskQueue {
    fun startTask(task: () -> Unit) {
        // Schedulers.single() has one thread, so tasks run one at a time in the order scheduled.
        // It is shared with any other work on that scheduler.
        Schedulers.single().scheduleDirect(task)
    }
}

val FileRepository.taskQueue: FileTaskQueue get() = FileTaskQueue

/*
 * Ignores the emitted value. Each emission queues a new DeleteFileTask for the fixed fileId on the
 * repository's task queue.
 */
package app.files.selection

import app.files.data.DeleteFileTask
import app.files.data.taskQueue
import io.reactivex.functions.Consumer

class DeleteFileConsumer<T>(

    private val dependencies: TrashDependencies,

    private val fileId: String

) : Consumer<T> {

    override fun accept(value: T) {
        with(dependencies) {
            filesRepository.taskQueue.startTask(DeleteFileTask(filesRepository, fileId))
        }
    }
}

package app.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.service.wrapper.UploadRepository
import ru.telvolin.twomem.app.App

/**
 * Убирает из очереди завершённые загрузки, когда плашка прогресса отработала (см. Uploader.cleanUpload).
 */
class CleanUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    lateinit var uploadRepository: UploadRepository

    init {
        (applicationContext as App).workerComponent.inject(this)
    }

    override fun doWork(): Result {
        // Only "success" and "cancel" rows go. Failed and paused ones stay in the queue, and the
        // result is always success.
        uploadRepository.removeByStatuses(listOf("success", "cancel"))
        return Result.success()
    }
}

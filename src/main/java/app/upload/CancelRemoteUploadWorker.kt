package app.upload

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.BaseEndPoints
import app.network.api.UploadApi
import ru.telvolin.twomem.app.App

/**
 * Отменяет на сервере начатую загрузку по частям.
 */
class CancelRemoteUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    lateinit var uploadApi: UploadApi

    lateinit var baseEndPoints: BaseEndPoints

    /**
     * Fields are injected in the constructor, before doWork. The application must be App.
     */
    init {
        (applicationContext as App).workerComponent.inject(this)
    }

    override fun doWork(): Result {
        // Without an upload id the work fails and is not retried.
        val uploadId = inputData.getString(KEY_UPLOAD_ID) ?: return Result.failure()
        return try {
            // Blocks the worker thread until the server answers.
            uploadApi.cancelUpload(baseEndPoints.apiVersionPath, baseEndPoints.uploadPath, uploadId)
                .blockingAwait()
            Result.success()
        } catch (e: RuntimeException) {
            // blockingAwait rethrows errors as RuntimeException, so a failed request is retried
            // with WorkManager backoff.
            Result.retry()
        }
    }

    companion object {
        private const val KEY_UPLOAD_ID = "Extras key - uploadId"

        /**
         * Runs only with a network connection. The caller supplies the unique name.
         */
        fun createRequest(uploadId: String): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(CancelRemoteUploadWorker::class.java)
                .setInputData(Data.Builder().putString(KEY_UPLOAD_ID, uploadId).build())
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
    }
}

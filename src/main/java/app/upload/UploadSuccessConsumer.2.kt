package app.upload

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.storage.response.ContentRequest
import java.util.concurrent.TimeUnit
import ru.telvolin.twomem.features.upload.data.AddToAlbumWorker
import t0.a.f0.f

internal class UploadSuccessConsumer(
    private val queue: Uploader,
    private val operation: UploadOperation
) : f<ContentRequest> {
    override fun a(contentRequest: ContentRequest) {
        operation.getAlbumIdOrNull()?.let { albumId ->
            queue.workManager().run {
                val id = contentRequest.getId()

                val data = workDataOf(
                    "Extras key - id" to id,
                    "Extras key - album" to albumId
                )

                enqueue(
                    OneTimeWorkRequestBuilder<AddToAlbumWorker>()
                        .setBackoffCriteria(BackoffPolicy.LINEAR,
                                10L,
                                TimeUnit.SECONDS)
                        .setInputData(data)
                        .setConstraints(Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        ).build()
                )
            }

        }

        queue.uploadRepository.markSuccess(operation, contentRequest.getId())
    }
}

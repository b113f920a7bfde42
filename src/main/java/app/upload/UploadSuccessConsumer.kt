/*
 * Reacts to a successful upload emission. Without an operation, it pushes true to
 * trackUploadContacts. With an operation, the value must be a ContentRequest, and its id drives
 * both the album job and the success mark.
 */
package app.upload

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.storage.response.ContentRequest
import java.util.concurrent.TimeUnit
import ru.telvolin.twomem.features.upload.data.AddToAlbumWorker
import io.reactivex.functions.Consumer

/**
 * Успех загрузки: для контактов — отметка о загрузке копии; для файла [operation] — добавление в его альбом
 * ([AddToAlbumWorker]) и отметка операции загруженной.
 */
internal class UploadSuccessConsumer<T>(val tracker: Uploader, private val operation: UploadOperation? = null) : Consumer<T> {

    /**
     * Another name for tracker; both point to the same Uploader.
     */
    private val queue: Uploader get() = tracker

    override fun accept(t: T) {
        // With an operation set, this returns after a(), so the contacts signal is not sent. A
        // value that is not a ContentRequest throws ClassCastException here.
        if (operation != null) return a(operation, t as ContentRequest)
        tracker.trackUploadContacts.onNext(true)
    }

    private fun a(operation: UploadOperation, contentRequest: ContentRequest) {
        operation.getAlbumIdOrNull()?.let { albumId ->
            queue.workManager().run {
                val id = contentRequest.id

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

        // Runs after any enqueue and whether or not the operation has an album, so every operation
        // is marked with the content id.
        queue.uploadRepository.markSuccess(operation, contentRequest.id)
    }

}

/*
 * Handles the response to starting a chunked upload. It stores the returned upload id on the
 * operation, resets the uploaded size to zero and saves the new id through the upload DAO.
 */
package app.upload

import io.reactivex.functions.Consumer
import java.io.InputStream
import ru.telvolin.api.entities.response.StartChunkUploadResponse

internal class StartChunkUploadConsumer<T>(val repository: UploadRepository,
                                              val operation: UploadOperation,
                                              val stream: InputStream) : Consumer<T> {
    override fun accept(t: T) {
        // The generic value is cast to StartChunkUploadResponse, so any other type throws
        // ClassCastException before the operation changes.
        t as StartChunkUploadResponse
        operation.uploadId = t.id
        operation.uploadedSize = 0L
        repository.serviceRepository.uploadDao.updateUploadId(
                operation.itemId, operation.contentType, t.id, operation.folderId)
    }
}

/*
 * Continues an upload from its server status. A complete upload yields its id, and an aborted one
 * deletes the local operation and completes empty. Any other status records the bytes already
 * received and then uploads the remaining chunks.
 */
package app.upload

import io.reactivex.Maybe
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.GetUploadResponse

internal class UploadResponseMapper(val repository: UploadRepository,
                                    val uploadId: String,
                                    val operation: UploadOperation,
                                    private val chunkSource: okhttp3.MediaType?) : Function<GetUploadResponse, Maybe<String>> {

    override fun apply(response: GetUploadResponse): Maybe<String> {
        when (response.status) {
            "Complete" -> return Maybe.just(uploadId)
        }
        if (response.status == "Abort") {
            return Maybe.fromAction(DeleteOperationAction(this))
        }
        // The uploaded size is the sum of the reported chunk lengths; chunks of 5 and 3 give 8. It
        // is saved before uploadChunks, so the stored progress matches the server's count.
        operation.uploadedSize = response.chunks.map { chunk -> chunk.length }.sum()
        repository.serviceRepository.uploadDao.update(listOf(operation))
        return repository.uploadChunks(operation, uploadId, chunkSource)
    }

}

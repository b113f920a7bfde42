/*
 * Reduces a start-chunk-upload response to its id string, turning a stream of responses into a
 * stream of upload ids. The mapper holds no state, so the one shared companion instance can serve
 * every caller.
 */
package app.upload

import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.StartChunkUploadResponse

internal class ChunkUploadIdMapper : Function<StartChunkUploadResponse, String> {
    @Throws(Exception::class)
    override fun apply(response: StartChunkUploadResponse): String {
        return response.id
    }

    companion object {

        val instance = ChunkUploadIdMapper()
    }
}

/*
 * Turns a chunk index into a request that uploads the next slice of the stream, at most 4 MiB,
 * with its MD5 hex digest. Once that request completes, the slice size is added to the operation's
 * uploaded total. Each call consumes bytes from the shared stream, so indices must be applied one
 * at a time and in order.
 */
package app.upload

import java.io.EOFException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import io.reactivex.functions.Function
import okhttp3.MediaType

internal class PartUploadMapper(
    val repository: UploadRepository,
    val stream: InputStream,
    val uploadId: String,
    val settings: MediaType?,
    val operation: UploadOperation
) : Function<Int, Any> {
    override fun apply(chunkIndex: Int): Any {
        // The size is capped by available(), so with 10 MiB available, successive calls read 4, 4
        // and 2 MiB.
        val byteCount = Math.min(4194304L, stream.available().toLong()) // 4194304 = 1024 * 1024 * 4 == 4 mb

        // Reads byteCount bytes of the stream into the buffer's segments.
        val buffer = okio.Buffer()
        if (byteCount < 0L) {
            throw IllegalArgumentException("byteCount < 0: $byteCount")
        }
        buffer.readFrom(stream, byteCount)

        // MD5 over all segments of the buffer, as hex.
        val hash = try {
            buffer.md5()
        } catch (e: NoSuchAlgorithmException) {
            // MD5 is an algorithm every Java platform must provide, so its absence is treated as
            // impossible.
            throw AssertionError()
        }.hex()

        // Progress is credited with byteCount only after the chunk upload completes.
        return repository.dataApi.uploadChunk(
            uploadId,
            chunkIndex,
            hash,
            UploadRepository.ChunkRequestBody(buffer, settings)
        ).doOnComplete(UploadProgressAction(this, byteCount))
    }

}

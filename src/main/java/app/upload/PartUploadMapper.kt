package app.upload

import java.io.EOFException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import t0.a.f0.n
import x0.b0

internal class PartUploadMapper(
    val repository: UploadRepository,
    val stream: InputStream,
    val uploadId: String,
    val settings: b0,
    val operation: UploadOperation
) : n<Int, Any> {
    override fun apply(chunkIndex: Int): Any {
        val byteCount = Math.min(4194304L, stream.available().toLong()) // 4194304 = 1024 * 1024 * 4 == 4 mb

        // Reads byteCount bytes of the stream into the buffer's segments.
        val buffer = y0.e()
        if (byteCount < 0L) {
            throw IllegalArgumentException("byteCount < 0: $byteCount")
        }
        var remaining = byteCount
        while (remaining > 0L) {
            val tail = buffer.a(1)
            val toRead = Math.min(remaining, (8192 - tail.c).toLong()).toInt()
            val read = stream.read(tail.a, tail.c, toRead)
            if (read == -1) {
                throw EOFException()
            }
            tail.c += read
            buffer.d += read.toLong()
            remaining -= read.toLong()
        }

        // MD5 over all segments of the buffer, as hex.
        val hash = try {
            MessageDigest.getInstance("MD5").run {
                buffer.c?.let { head ->
                    update(head.a, head.b, head.c - head.b)
                    var next = head.f
                    while (next !== head) {
                        update(next.a, next.b, next.c - next.b)
                        next = next.f
                    }
                }

                y0.h.a(digest())
            }
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError()
        }.h()

        return repository.dataApi.uploadChunk(
            uploadId,
            chunkIndex,
            hash,
            UploadRepository.ChunkRequestBody(buffer, settings)
        ).b(UploadProgressAction(this, byteCount))
    }

}

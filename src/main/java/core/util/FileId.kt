package core.util

import okio.ByteString
import java.io.InputStream
import java.security.MessageDigest

/** Идентификатор содержимого файла для сервера: MD5 всего потока в hex; поток прочитан до конца */
fun computeFileId(stream: InputStream): String {
    val digest = MessageDigest.getInstance("MD5")
    // 8 KiB buffer. The loop ends only when read returns -1 at end of stream.
    val bytes = ByteArray(8192)
    while (true) {
        val read = stream.read(bytes)
        if (read < 0) break
        digest.update(bytes, 0, read)
    }
    // Lowercase hex, 32 characters for the 16-byte digest.
    return ByteString.of(*digest.digest()).hex()
}

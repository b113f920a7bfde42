package app.di.providers

import java.io.InputStream
import java.security.MessageDigest

/** Хеш содержимого потока (MD5 в шестнадцатеричном виде); поток читается до конца. */
fun InputStream.readText(): String {
    val digest = MessageDigest.getInstance("MD5")
    // The stream is read in 8 KB chunks to keep memory flat on large files.
    val buffer = ByteArray(8192)
    while (true) {
        val read = read(buffer)
        // read returns -1 at the end of the stream. A zero-length read just loops.
        if (read < 0) break
        digest.update(buffer, 0, read)
    }
    // Each byte becomes two lowercase hex digits, so a 16-byte digest gives 32 characters.
    return digest.digest().joinToString("") { "%02x".format(it) }
}

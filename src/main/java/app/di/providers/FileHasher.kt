package app.di.providers

import java.io.File

/**
 * Хеш содержимого файла (MD5 в шестнадцатеричном виде), как его считает сервер
 */
object FileHasher {

    /**
     * readText here is this package's stream extension, returning the MD5 hex string. The stream
     * is closed by use.
     */
    fun hash(file: File): String = file.inputStream().use { it.readText() }
}

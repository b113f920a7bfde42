/*
 * Lists every entry in the directory, subdirectories included, and gives an empty list when
 * listFiles returns null.
 */
package app.offline

import java.io.File

class FileListProvider(private val directory: File) : (Int) -> List<@JvmSuppressWildcards File> {
    override fun invoke(p1: Int): List<@JvmSuppressWildcards File> = directory.listFiles()?.toList() ?: emptyList()
}

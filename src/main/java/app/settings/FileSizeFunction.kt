/*
 * Returns a file's length in bytes as reported by File.length, which is zero for a missing file.
 */
package app.settings

import java.io.File

object FileSizeFunction : (File) -> Long {

    override fun invoke(file: File): Long = file.length()
}

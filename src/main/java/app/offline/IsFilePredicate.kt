/*
 * Accepts only regular files, so directories are rejected.
 */
package app.offline

import java.io.File

object IsFilePredicate : (File) -> Boolean {
    override fun invoke(t: File): Boolean = t.isFile
}

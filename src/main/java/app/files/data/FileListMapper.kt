/*
 * Function object that passes the file list to x.r.g.b and wraps the result with Optional.of.
 */
package app.files.data

import app.di.providers.Optional
import app.files.selection.FileItem
import t0.a.f0.n

object FileListMapper : n<List<FileItem>, Any> {
    override fun apply(list: List<FileItem>): Any {
        return Optional.of(x.r.g.b(list))
    }
}

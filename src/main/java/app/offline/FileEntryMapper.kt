/*
 * Turns files into offline rows keyed by file name, with byte length and last-modified time. A
 * missing file gives 0 for both.
 */
package app.offline

import io.reactivex.functions.Function
import java.io.File
import org.joda.time.DateTime

object FileEntryMapper : Function<List<File>, @JvmSuppressWildcards List<OfflineRow>> {
    override fun apply(t: List<File>): List<OfflineRow> = t.map { OfflineRow(it.name, it.length(), DateTime(it.lastModified())) }
}

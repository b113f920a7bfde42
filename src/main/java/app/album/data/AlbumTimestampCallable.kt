/*
 * Callable building a copy of the album with the given id as name and the current time as
 * modified.
 */
package app.album.data

import org.joda.time.DateTime
import java.util.concurrent.Callable

internal class AlbumTimestampCallable(
    private val album: Album,
    private val id: String
) : Callable<Album> {

    override fun call() = album.copy(name = id, modified = DateTime.now())
}

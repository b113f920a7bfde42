/*
 * Callable that defers reading the dao's count for one album id until it runs.
 */
package app.album.data

import java.util.concurrent.Callable

internal class AlbumQueryCallable(
    private val repository: AlbumRepository,
    private val albumId: String
) : Callable<Int> {

    override fun call() = repository.dao.countOf(albumId)
}

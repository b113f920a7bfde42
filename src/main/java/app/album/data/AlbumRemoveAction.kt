/*
 * Action that lowers the repository's stored total by the dao's count for the cached album's id.
 */
package app.album.data

import io.reactivex.functions.Action

internal class AlbumRemoveAction(
    private val repository: AlbumRepository,
    private val cache: Album
) : Action {

    override fun run() {
        // A count of zero leaves the total unchanged.
        val removed = repository.dao.countByIds(listOf(cache.id))
        repository.setCount(repository.getTotal() - removed)
    }
}

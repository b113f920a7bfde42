/*
 * Action that runs the dao's countContent for one album id and its item ids.
 */
package app.album.data

import io.reactivex.functions.Action

internal class AlbumSaveAction(
    private val repository: AlbumRepository,
    private val albumId: String,
    private val items: List<String>
) : Action {

    override fun run() {
        repository.dao.countContent(albumId, items)
    }
}

/*
 * Maps album content rows to media items by passing their item ids and the state's album id to the
 * dao.
 */
package app.album.data

import app.gallery.model.MediaItem2

internal class MediaIdsMapFunction(
    private val state: AlbumRepository.AlbumRefreshState
) : (List<AlbumContent>) -> List<MediaItem2> {

    override fun invoke(list: List<AlbumContent>) =
        state.repository.dao.getContentByIds(state.albumId, list.map { it.itemId })
}

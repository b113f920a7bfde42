/*
 * Applies an album delete as one callable step: it may delete the album row, then passes the
 * removed contents to saveContents and inserts the added ones.
 */
package app.album.data

internal class AlbumDeleteAction(
    private val state: AlbumRepository.AlbumDeleteState,
    private val removed: List<AlbumContent>,
    private val added: List<AlbumContent>
) : () -> Unit {

    override fun invoke() {
        // The album row goes only when the state flags it; both content writes run either way.
        if (state.removeAlbum) {
            state.repository.dao.deleteAlbum(state.album.id)
        }
        state.repository.dao.saveContents(removed)
        state.repository.contentDao.insertAll(added)
    }
}

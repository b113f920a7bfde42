/*
 * Applies an album move: saves the removed contents, inserts the added ones, then re-adds the
 * target album through the repository.
 */
package app.album.data

internal class AlbumMoveAction(
    private val state: AlbumRepository.AlbumMoveState,
    private val removed: List<AlbumContent>,
    private val added: List<AlbumContent>
) : () -> Unit {

    override fun invoke() {
        state.repository.dao.saveContents(removed)        
        state.repository.contentDao.insertAll(added)
        state.repository.addContent(listOf(state.album))
    }
}

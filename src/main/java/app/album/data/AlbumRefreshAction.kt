/*
 * Refreshes an album by re-adding it through the repository, then calling removeStale with the
 * given ids.
 */
package app.album.data

internal class AlbumRefreshAction(
    private val state: AlbumRepository.AlbumRefreshState,
    private val albumIds: List<String>
) : () -> Unit {

    override fun invoke() {
        state.repository.addContent(listOf(state.album))
        state.repository.removeStale(albumIds)
    }
}

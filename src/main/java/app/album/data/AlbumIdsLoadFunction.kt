/*
 * Plain function that looks up albums for a list of ids through the repository's dao.
 */
package app.album.data

internal class AlbumIdsLoadFunction(
    private val repository: AlbumRepository
) : (List<String>) -> List<Album> {

    override fun invoke(ids: List<String>) = repository.dao.getAlbumsByIds(ids)
}

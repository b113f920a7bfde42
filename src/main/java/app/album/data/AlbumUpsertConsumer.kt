/*
 * Rx consumer that saves each received album through the repository's dao.
 */
package app.album.data

import io.reactivex.functions.Consumer

internal class AlbumUpsertConsumer(
    private val repository: AlbumRepository
) : Consumer<Album> {

    override fun accept(album: Album) = repository.dao.save(album)
}

/*
 * Adapter that lets Rx chains map album responses through the repository's shared mapper.
 */
package app.album.data

import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.AlbumResponse

internal class AlbumResponseMapFunction(
    private val repository: AlbumRepository
) : Function<AlbumResponse, Album> {

    override fun apply(it: AlbumResponse) = repository.mapper.transform(it)
}

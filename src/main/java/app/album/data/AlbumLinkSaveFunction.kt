/*
 * Pass-through step for an Rx chain that persists an album response and hands the same object on
 * unchanged.
 */
package app.album.data

import app.settings.data.AccessSettingsEntity
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.AlbumResponse

internal class AlbumLinkSaveFunction(
    private val repository: AlbumRepository
) : Function<AlbumResponse, AlbumResponse> {

    override fun apply(album: AlbumResponse): AlbumResponse {
        // Access settings, tagged "album", are saved only when the response carries link access;
        // the mapped album is saved either way.
        album.linkAccess?.let {
            repository.accessSettings.save(AccessSettingsEntity(album.id, it.link, it.expiredAt, "album"))
        }
        repository.dao.save(repository.mapper.transform(album))
        return album
    }
}

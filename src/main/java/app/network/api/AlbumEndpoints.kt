package app.network.api

import api.BaseEndPoints
import io.reactivex.Single
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.AlbumContentResponse
import ru.telvolin.api.entities.response.AlbumPage
import ru.telvolin.api.entities.response.AlbumResponse

class AlbumEndpoints(private val baseEndPoints: BaseEndPoints, private val albumApi: AlbumApi) {

    fun getAlbums(from: Int, to: Int, albumKind: String): Single<Page<AlbumResponse>> =
        albumApi.getAlbums(baseEndPoints.albumPath, from, to, albumKind)

    fun getAlbumContents(albumId: String, from: Int, to: Int, reference: String?): Single<Page<AlbumContentResponse>> {
        return albumApi.getAlbumContent(baseEndPoints.albumPath, albumId, from, to, reference)
    }

    fun getAlbumPage(albumId: String, from: Int, to: Int, reference: String?): Single<AlbumPage> {
        return albumApi.getAlbumItems(
            baseEndPoints.albumStartPath,
            baseEndPoints.albumEndPath,
            albumId,
            from,
            to,
            reference
        )
    }
}

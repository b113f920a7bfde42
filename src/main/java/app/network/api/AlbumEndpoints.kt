/*
 * Binds AlbumApi to the server layout: each method reads its path prefixes from BaseEndPoints and
 * forwards its own arguments unchanged. Album-level calls use albumPath, while item-level calls
 * wrap the album id between albumStartPath and albumEndPath. Retrofit's Rx results are cold, so no
 * request goes out until the returned Single or Completable is subscribed.
 */
package app.network.api

import api.BaseEndPoints
import io.reactivex.Completable
import io.reactivex.Single
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.AlbumContentResponse
import ru.telvolin.api.entities.response.AlbumPage
import ru.telvolin.api.entities.response.AlbumResponse
import ru.telvolin.api.entities.response.CollectionsResponse
import ru.telvolin.api.entities.response.OperationResponse

class AlbumEndpoints(private val baseEndPoints: BaseEndPoints, private val albumApi: AlbumApi) {

    /** Коллекции: подборки медиа, которые составляет сервер */
    fun getCollections(): Single<List<CollectionsResponse>> = albumApi.getCollections("${baseEndPoints.albumPath}collections")

    fun getAlbums(from: Int, to: Int, albumKind: String): Single<Page<AlbumResponse>> =
        albumApi.getAlbums(baseEndPoints.albumPath, from, to, albumKind)

    /**
     * The reference argument becomes the contentKinds query; null omits it.
     */
    fun getAlbumContents(albumId: String, from: Int, to: Int, reference: String?): Single<Page<AlbumContentResponse>> {
        return albumApi.getAlbumContent(baseEndPoints.albumPath, albumId, from, to, reference)
    }

    /**
     * This calls start + id + "/" + end, the same URL that addAlbumItems posts to and
     * deleteAlbumItems deletes from.
     */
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

    fun createAlbum(name: String, items: List<String>): Single<AlbumResponse> =
        albumApi.createAlbum(baseEndPoints.albumPath, name, items)

    fun renameAlbum(albumId: String, name: String): Completable =
        albumApi.renameAlbum(baseEndPoints.albumPath, albumId, name)

    fun addAlbumItems(albumId: String, items: List<String>): Single<List<OperationResponse>> =
        albumApi.updateAlbumItems(baseEndPoints.albumStartPath, albumId, baseEndPoints.albumEndPath, items)

    /**
     * The album ids travel in the DELETE body, not in the path.
     */
    fun deleteAlbums(albumIds: List<String>): Completable =
        albumApi.deleteAlbums(baseEndPoints.albumPath, albumIds)

    fun deleteAlbumItems(albumId: String, items: List<String>): Completable =
        albumApi.deleteAlbumItems(baseEndPoints.albumStartPath, baseEndPoints.albumEndPath, albumId, items)

    /**
     * toAlbumId is sent as the destination query, fromAlbumId goes into the path, and the items
     * list is the body.
     */
    fun moveAlbumItems(fromAlbumId: String, toAlbumId: String, items: List<String>): Completable =
        albumApi.moveAlbumItems(baseEndPoints.albumStartPath, fromAlbumId, baseEndPoints.albumEndPath, toAlbumId, items)

    /** Альбом [albumId] с сервера */
    fun getAlbum(albumId: String): Single<AlbumResponse> = albumApi.getAlbum(baseEndPoints.albumPath, albumId)
}

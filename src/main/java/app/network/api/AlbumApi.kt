/*
 * Retrofit declaration of the album HTTP calls. Each method maps to one request whose URL is built
 * from caller-supplied path pieces, with from/to query values for paging and id lists sent as
 * request bodies. Every path piece is marked encoded, so Retrofit inserts it verbatim and slashes
 * inside it stay route separators. Reads return Single, while rename, delete and move return
 * Completable and yield only success or failure. AlbumEndpoints fills the pieces from
 * BaseEndPoints.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.AlbumContentResponse
import ru.telvolin.api.entities.response.AlbumPage
import ru.telvolin.api.entities.response.AlbumResponse
import ru.telvolin.api.entities.response.CollectionsResponse
import ru.telvolin.api.entities.response.OperationResponse

interface AlbumApi {

    @GET("{path}")
    fun getCollections(@Path(value = "path", encoded = true) albumPath: String): Single<List<CollectionsResponse>>

    @GET("{path}")
    fun getAlbums(@Path(value = "path", encoded = true) albumPath: String, @Query("from") from: Int, @Query("to") to: Int, @Query("albumKind") albumKind: String): Single<Page<AlbumResponse>>

    /**
     * The template joins the pieces with no separator, so the prefix must carry its own trailing
     * slash; e.g. path "v2/albums/" and id "42" give "v2/albums/42".
     */
    @GET("{path}{albumId}")
    fun getAlbum(@Path(value = "path", encoded = true) albumPath: String, @Path(value = "albumId", encoded = true) albumId: String): Single<AlbumResponse>

    /**
     * This uses the same URL template as getAlbum; the from/to and contentKinds queries turn it
     * into a paged content listing. Retrofit leaves out a query whose value is null, so a null
     * contentKinds sends no filter.
     */
    @GET("{path}{albumId}")
    fun getAlbumContent(@Path(value = "path", encoded = true) albumPath: String, @Path(value = "albumId", encoded = true) albumId: String, @Query("from") from: Int, @Query("to") to: Int, @Query("contentKinds") contentKinds: String?): Single<Page<AlbumContentResponse>>

    @POST("{path}")
    fun createAlbum(@Path(value = "path", encoded = true) albumPath: String, @Query("name") name: String, @Body items: List<String>): Single<AlbumResponse>

    @PATCH("{path}{albumId}")
    fun renameAlbum(@Path(value = "path", encoded = true) albumPath: String, @Path(value = "albumId", encoded = true) albumId: String, @Query("name") name: String): Completable

    /**
     * The Kotlin parameter order here is start, end, id, while updateAlbumItems and moveAlbumItems
     * take start, id, end. Retrofit binds by annotation name, but positional callers must follow
     * each signature.
     */
    @GET("{startPath}{albumId}/{endPath}")
    fun getAlbumItems(@Path(value = "startPath", encoded = true) albumStartPath: String, @Path(value = "endPath", encoded = true) albumEndPath: String, @Path(value = "albumId", encoded = true) albumId: String, @Query("from") from: Int, @Query("to") to: Int, @Query("contentKinds") contentKinds: String?): Single<AlbumPage>

    @POST("{startPath}{albumId}/{endPath}")
    fun updateAlbumItems(@Path(value = "startPath", encoded = true) albumStartPath: String, @Path(value = "albumId", encoded = true) albumId: String, @Path(value = "endPath", encoded = true) albumEndPath: String, @Body items: List<String>): Single<List<OperationResponse>>

    /**
     * Retrofit's plain DELETE annotation does not allow a body, so the generic HTTP form is used
     * to send the id list.
     */
    @HTTP(method = "DELETE", path = "{path}", hasBody = true)
    fun deleteAlbums(@Path(value = "path", encoded = true) albumPath: String, @Body items: List<String>): Completable

    @HTTP(method = "DELETE", path = "{startPath}{albumId}/{endPath}", hasBody = true)
    fun deleteAlbumItems(@Path(value = "startPath", encoded = true) albumStartPath: String, @Path(value = "endPath", encoded = true) albumEndPath: String, @Path(value = "albumId", encoded = true) albumId: String, @Body items: List<String>): Completable

    @POST("{startPath}{albumId}/{endPath}/move")
    fun moveAlbumItems(@Path(value = "startPath", encoded = true) albumStartPath: String, @Path(value = "albumId", encoded = true) albumId: String, @Path(value = "endPath", encoded = true) albumEndPath: String, @Query("destination") destination: String, @Body items: List<String>): Completable
}

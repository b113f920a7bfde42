/*
 * Retrofit calls for media content: a paged, filtered content listing, bulk deletion, favourite
 * marking and link sharing. Each URL is assembled from two or more verbatim path pieces supplied
 * by the caller, so the pieces must carry their own separators.
 */
package app.network.api

import app.requests.ShareFileRequest
import app.storage.response.ShareLink
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.MediaItemEntity

interface MediaApi {

    @GET("{infoPath}{contentsPath}")
    @Streaming
    fun getContentInfo(
        @Path(value = "infoPath", encoded = true) infoPath: String,
        @Path(value = "contentsPath", encoded = true) contentsPath: String,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("order") order: String,
        @Query("modifiedDate") modifiedDate: Long?,
        @Query("period") period: String,
        @Query("ContentKinds") kinds: String,
        @Query("StatusKinds") status: String
    ): Single<Page<MediaItemEntity>>

    /**
     * This is a DELETE with a body of file ids, which the plain DELETE annotation would not allow.
     */
    @HTTP(method = "DELETE", path = "{apiVersionPath}{imagesPath}", hasBody = true)
    fun deleteContent(
        @Path(value = "apiVersionPath", encoded = true) apiPath: String,
        @Path(value = "imagesPath", encoded = true) imagesPath: String,
        @Body files: List<String>
    ): Completable

    /**
     * Adding and removing share one URL and differ only by POST versus DELETE.
     */
    @POST("{favoritesPath}{contentsPath}/{contentId}")
    fun addToFavorites(
        @Path(value = "favoritesPath", encoded = true) favoritesPath: String,
        @Path(value = "contentsPath", encoded = true) contentsPath: String,
        @Path(value = "contentId", encoded = true) contentId: String
    ): Completable

    @DELETE("{favoritesPath}{contentsPath}/{contentId}")
    fun removeFromFavorites(
        @Path(value = "favoritesPath", encoded = true) favoritesPath: String,
        @Path(value = "contentsPath", encoded = true) contentsPath: String,
        @Path(value = "contentId", encoded = true) contentId: String
    ): Completable

    @POST("{sharingByLinkPath}content")
    fun shareContentByLink(
        @Path(value = "sharingByLinkPath", encoded = true) sharingByLinkPath: String,
        @Body body: ShareFileRequest
    ): Single<ShareLink>
}

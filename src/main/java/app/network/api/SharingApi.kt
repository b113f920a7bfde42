/*
 * Creates and removes share links. Both calls use the URL path + sharingType with the same
 * ShareAsLinkRequest body and differ only in POST versus DELETE.
 */
package app.network.api

import app.requests.ShareAsLinkRequest
import app.storage.response.ShareLink
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface SharingApi {

    @POST("{path}{sharingType}")
    fun createSharingLink(
        @Path(value = "path", encoded = true) path: String,
        @Path(value = "sharingType", encoded = true) typeId: String,
        @Body body: ShareAsLinkRequest
    ): Single<ShareLink>

    /**
     * hasBody lets this DELETE send the same request body as creation.
     */
    @HTTP(method = "DELETE", path = "{path}{sharingType}", hasBody = true)
    fun deleteSharingLink(
        @Path(value = "path", encoded = true) path: String,
        @Path(value = "sharingType", encoded = true) typeId: String,
        @Body body: ShareAsLinkRequest
    ): Completable
}

/*
 * Retrofit calls for the session: logout posts to the account path with an explicit Authorization
 * value, fetchUrl loads a URL and parses the result as AuthResponse, and refreshToken posts a
 * RefreshRequest.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import ru.telvolin.api.entities.requests.RefreshRequest
import ru.telvolin.api.entities.response.AuthResponse

interface AuthApi {
    @POST("{accountPath}logout")
    fun logout(@Path(value = "accountPath", encoded = true) accountPath: String, @Header("Authorization") token: String): Completable

    @GET
    fun fetchUrl(@Url url: String): Single<AuthResponse>

    @POST("{tokenRefreshPath}")
    fun refreshToken(
        @Path(value = "tokenRefreshPath", encoded = true)
        tokenRefreshPath: String,
        @Body body: RefreshRequest
    ): Single<AuthResponse>
}

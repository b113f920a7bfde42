package app.network.api

import app.requests.FbTokenRequest
import app.requests.FeedbackRequest
import app.requests.PushMessageRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.telvolin.api.entities.response.UserResponse
import profile.ProfileData
import promo.PromocodeRequest
import promo.PromocodeResult

/**
 * Every path is relative to userPath, which is passed pre-encoded so that its slashes are kept.
 */
interface NotificationApi {

    @GET("{userPath}")
    fun getUser(@Path(value = "userPath", encoded = true) userPath: String): Single<UserResponse>

    @PUT("{userPath}/token")
    fun saveToken(
        @Path(value = "userPath", encoded = true) userPath: String,
        @Body body: FbTokenRequest
    ): Completable

    @POST("{userPath}/push")
    fun sendPush(
        @Path(value = "userPath", encoded = true) userPath: String,
        @Body body: PushMessageRequest
    ): Completable

    @POST("{userPath}/feedback")
    fun sendFeedback(
        @Path(value = "userPath", encoded = true) userPath: String,
        @Body body: FeedbackRequest
    ): Completable

    /**
     * Sends no body; the POST itself is the whole request.
     */
    @POST("{userPath}/premium")
    fun confirmPremiumShow(@Path(value = "userPath", encoded = true) userPath: String): Completable

    @GET("{userPath}/profile")
    fun getProfile(@Path(value = "userPath", encoded = true) userPath: String): Single<ProfileData>

    /**
     * The server answers with the stored profile, which callers should use instead of the one they
     * sent.
     */
    @PUT("{userPath}/profile")
    fun saveProfile(@Path(value = "userPath", encoded = true) userPath: String, @Body body: ProfileData): Single<ProfileData>

    @POST("{userPath}/promocode")
    fun activatePromocode(@Path(value = "userPath", encoded = true) userPath: String, @Body body: PromocodeRequest): Single<PromocodeResult>
}

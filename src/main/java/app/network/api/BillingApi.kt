package app.network.api

import app.storage.response.BucketResponse
import app.storage.response.LimitResponse
import app.storage.response.Totals
import app.storage.response.TrashResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.requests.TrashRequest

interface BillingApi {

    /**
     * encoded = true keeps slashes in the path value from being percent-encoded.
     */
    @GET("{trashPath}")
    fun getTrashedItems(
        @Path(value = "trashPath", encoded = true) trashPath: String,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): Single<Page<BucketResponse>>

    @GET("{trashPath}/meta")
    fun getMetaData(@Path(value = "trashPath", encoded = true) trashPath: String): Single<Totals>

    @POST("{trashPath}")
    fun toTrash(
        @Path(value = "trashPath", encoded = true) trashPath: String,
        @Body items: List<TrashRequest>
    ): Single<List<TrashResponse>>

    @POST("{trashPath}/restore")
    fun restoreBatch(
        @Path(value = "trashPath", encoded = true) trashPath: String,
        @Body items: List<TrashRequest>
    ): Single<List<TrashResponse>>

    @HTTP(method = "DELETE", path = "{trashPath}", hasBody = true)
    fun deleteBatch(
        @Path(value = "trashPath", encoded = true) trashPath: String,
        @Body items: List<TrashRequest>
    ): Single<List<TrashResponse>>

    /**
     * Limits are read under tariffPath, not trashPath.
     */
    @GET("{tariffPath}/limits")
    fun getLimits(@Path(value = "tariffPath", encoded = true) tariffPath: String): Single<LimitResponse>
}

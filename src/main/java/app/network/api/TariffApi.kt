/*
 * Retrofit calls for tariff, storage, billing and wallet data, each under a caller-supplied prefix
 * inserted verbatim. Four calls carry an ErrorHandler annotation naming TariffErrorFactory:
 * getTariff, getStorage and the two PUT setup calls. The rest have no such annotation. Results
 * come back as Single or, for deletion, Completable.
 */
package app.network.api

import app.errors.ErrorHandler
import app.requests.TariffRequest
import app.storage.response.CardNumber
import app.storage.response.LimitResponse
import app.tariff.validation.TariffValidation
import io.reactivex.Completable
import io.reactivex.Single
import model.BonusesApp
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.telvolin.api.entities.requests.SetupTariffRequest
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.api.entities.response.tariff.TariffResponse
import ru.telvolin.api.errors.TariffErrorFactory

interface TariffApi {

    /**
     * The suffixes here start with a slash, so tariffPath must not end with one, unlike the album
     * and folder prefixes.
     */
    @POST("{tariffPath}/check")
    fun validateTariff(
        @Path(value = "tariffPath", encoded = true) tariffPath: String,
        @Body body: TariffRequest
    ): Single<TariffValidation>

    @GET("{tariffPath}")
    @ErrorHandler(TariffErrorFactory::class)
    fun getTariff(@Path(value = "tariffPath", encoded = true) tariffPath: String): Single<TariffResponse>

    @GET("{tariffPath}/storage")
    @ErrorHandler(TariffErrorFactory::class)
    fun getStorage(@Path(value = "tariffPath", encoded = true) tariffPath: String): Single<StorageSpaceResponse>

    @DELETE("{tariffPath}")
    fun deleteTariff(@Path(value = "tariffPath", encoded = true) tariffPath: String): Completable

    /**
     * Both setup calls PUT the same SetupTariffRequest and differ only in the path suffix.
     */
    @PUT("{tariffPath}/foris")
    @ErrorHandler(TariffErrorFactory::class)
    fun setupForisTariff(
        @Path(value = "tariffPath", encoded = true) tariffPath: String,
        @Body body: SetupTariffRequest
    ): Single<LimitResponse>

    @PUT("{tariffPath}/mtsmoney")
    @ErrorHandler(TariffErrorFactory::class)
    fun setupMtsMoneyTariff(
        @Path(value = "tariffPath", encoded = true) tariffPath: String,
        @Body body: SetupTariffRequest
    ): Single<LimitResponse>

    /**
     * This uses billingPath rather than tariffPath.
     */
    @GET("{billingPath}/payment/bind")
    fun getBindPayment(
        @Path(value = "billingPath", encoded = true) billingPath: String
    ): Single<CardNumber>

    /**
     * The response is declared as a plain String rather than a model type.
     */
    @GET("{walletPath}")
    fun getWallet(
        @Path(value = "walletPath", encoded = true) walletPath: String
    ): Single<String>

    /** Бонусы тарифа: приложения-партнёры */
    @GET("{tariffPath}/bonuses")
    fun getBonuses(@Path(value = "tariffPath", encoded = true) tariffPath: String): Single<List<BonusesApp>>
}

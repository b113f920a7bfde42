package app.network.api

import api.BaseEndPoints
import app.storage.response.CardNumber
import app.storage.response.LimitResponse
import io.reactivex.Completable
import io.reactivex.Single
import ru.telvolin.api.entities.requests.SetupTariffRequest
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.api.entities.response.tariff.TariffResponse

class TariffApi2(val params: BaseEndPoints, private val tariffApi: TariffApi) {

    fun getTariffList(): Single<TariffResponse> = tariffApi.getTariff(params.tariffPath)

    fun getStorageData(): Single<StorageSpaceResponse> = tariffApi.getStorage(params.tariffPath)

    // Номер привязанной карты
    fun getTariffs(billingPath: String): Single<CardNumber> = tariffApi.getBindPayment(billingPath)

    fun setup(request: SetupTariffRequest): Single<LimitResponse> =
        tariffApi.setupForisTariff(params.tariffPath, request)

    fun setupWithBinding(request: SetupTariffRequest): Single<LimitResponse> =
        tariffApi.setupMtsMoneyTariff(params.tariffPath, request)

    /** Отключение услуги (тарифа) */
    fun deleteTariff(): Completable = tariffApi.deleteTariff(params.tariffPath)
}

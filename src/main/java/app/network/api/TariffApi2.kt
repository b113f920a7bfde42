package app.network.api

import api.BaseEndPoints
import app.requests.TariffRequest
import app.storage.response.CardNumber
import app.storage.response.LimitResponse
import app.tariff.validation.TariffValidation
import io.reactivex.Completable
import io.reactivex.Single
import model.BonusesApp
import ru.telvolin.api.entities.requests.SetupTariffRequest
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.api.entities.response.tariff.TariffResponse

/**
 * Most calls build their path from tariffPath in params. getTariffs takes its billing path from
 * the caller instead.
 */
class TariffApi2(val params: BaseEndPoints, private val tariffApi: TariffApi) {

    fun getTariffList(): Single<TariffResponse> = tariffApi.getTariff(params.tariffPath)

    fun getStorageData(): Single<StorageSpaceResponse> = tariffApi.getStorage(params.tariffPath)

    // Номер привязанной карты
    fun getTariffs(billingPath: String): Single<CardNumber> = tariffApi.getBindPayment(billingPath)

    /**
     * Uses the same request type as setupWithBinding but calls a different endpoint under
     * tariffPath.
     */
    fun setup(request: SetupTariffRequest): Single<LimitResponse> =
        tariffApi.setupForisTariff(params.tariffPath, request)

    fun setupWithBinding(request: SetupTariffRequest): Single<LimitResponse> =
        tariffApi.setupMtsMoneyTariff(params.tariffPath, request)

    /** Отключение услуги (тарифа) */
    fun deleteTariff(): Completable = tariffApi.deleteTariff(params.tariffPath)

    /** Проверка тарифа перед подключением: место в облаке и способ оплаты */
    fun validate(tariffId: String): Single<TariffValidation> = tariffApi.validateTariff(params.tariffPath, TariffRequest(tariffId))

    /** Адрес страницы кошелька, где привязывается карта для оплаты */
    fun getSsoUrl(): Single<String> = tariffApi.getWallet(params.walletPath)

    /** Бонусы тарифа пользователя: приложения-партнёры */
    fun getBonuses(): Single<List<BonusesApp>> = tariffApi.getBonuses(params.tariffPath)
}

package options

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.network.api.TariffApi2
import events.PayloadEvent
import events.ScreenEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.parcel.Parcelize
import premium.Command
import ru.telvolin.api.entities.requests.SetupTariffRequest
import ru.telvolin.api.entities.response.tariff.TariffResponse
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import timber.log.Timber
import web.WebEventHandler
import web.WebModel
import web.WebState

/**
 * Опция (тариф), которую предлагает апсейл: название, цена за период и объём места.
 */
@Parcelize
class UpsaleOption(val id: String, val name: String, val price: String, val period: String, val size: Long) : Parcelable {

    /** Что даёт опция сверх названия: место в облаке */
    fun extraDescription(): String? = (size / GB).takeIf { it > 0 }?.let { "$it ГБ" }

    companion object {
        /**
         * A binary gigabyte: a size of 2147483648 gives "2 ГБ", 3.5 GB is cut down to "3 ГБ", and
         * anything under 1 GB gives null.
         */
        private const val GB = 1024L * 1024 * 1024

        /** Опция тарифа из каталога сервера */
        fun of(tariff: TariffResponse.Tariff, context: Context) = UpsaleOption(
            tariff.id, tariff.name, tariff.price.toPlainString(),
            context.getString(if (tariff.paymentType == "pricePerDay") R.string.upsale_period_day else R.string.upsale_period_month),
            tariff.size
        )
    }
}

/**
 * Апсейл по событию: предлагает опцию [option] (аргумент [OPTION]). «Подключить» проверяет тариф на сервере:
 * без способа оплаты открывается страница кошелька, иначе тариф подключается через оплату, а её ошибку (или
 * нехватку места) пользователь видит в окне ошибки, как в выборе тарифа. Пока идёт проверка, кнопка недоступна ([isSetupBlocked]).
 */
open class UpsaleOnEventViewModel(private val tariffApi: TariffApi2) : BaseFragmentViewModel(), WebModel {

    override val web = WebState()

    /**
     * Set only from the OPTION argument. A SETUP event before that throws, because the lateinit
     * property is still unset.
     */
    lateinit var option: UpsaleOption
        private set

    protected val setupBlocked = BehaviorSubject.createDefault(false)

    /**
     * Subscribers receive values on the main thread.
     */
    val isSetupBlocked: Observable<Boolean> = setupBlocked.observeOn(AndroidSchedulers.mainThread())

    val close = Command { sendEvent(ScreenDialogFragment.DISMISS) }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // A missing argument leaves option unset.
        arguments?.getParcelable<UpsaleOption>(OPTION)?.let { option = it }
    }

    fun getString(resId: Int, vararg formatArgs: Any?): String = resources.context.getString(resId, *formatArgs)

    /** Страница просит открыть адрес оплаты: он открывается во встроенном браузере */
    fun openPayment(url: String, successUrlOverride: String?, failUrlOverride: String?) {
        publishEvent(PayloadEvent(WebEventHandler.OPEN_PAGE, url))
    }

    override fun onEvent(event: ScreenEvent) {
        when (event.action) {
            // Any other action is ignored.
            SETUP -> setup(option.id)
            CLOSE -> close.trigger()
        }
    }

    /** Проверка и подключение тарифа [tariffId] */
    protected fun setup(tariffId: String) {
        // Blocked before the request and released in doFinally, on success and on error alike.
        setupBlocked.onNext(true)
        tariffApi.validate(tariffId)
            .flatMap { validation ->
                when {
                    // Lack of space is checked before the missing payment instrument, so it takes
                    // precedence.
                    validation.isNotEnoughSpace() -> Single.error(NotEnoughSpace())
                    // With no payment method, the wallet page opens instead of the tariff being
                    // set up.
                    validation.isNoPaymentInstrument() -> tariffApi.getSsoUrl().map { PayloadEvent(WebEventHandler.OPEN_PAGE, it) }
                    else -> tariffApi.setup(SetupTariffRequest(tariffId, null, null, null)).map { ScreenEvent(ScreenDialogFragment.DISMISS) }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { setupBlocked.onNext(false) }
            .subscribe({ publishEvent(it) }, { error ->
                Timber.e(error)
                // NotEnoughSpace gets its own message. Any other failure, network errors included,
                // shows the generic setup error.
                showAlert(AlertParams(
                    messageRes = if (error is NotEnoughSpace) R.string.tariff_not_enough_space else R.string.error_setup_tariff
                ))
            })
            .add()
    }

    /**
     * Marks the not-enough-space case so the error handler can choose its message.
     */
    private class NotEnoughSpace : Exception()

    companion object {
        /** Аргумент: предлагаемая опция */
        const val OPTION = "upsale_option"

        /** Событие экрана: нажата «Подключить» */
        const val SETUP = "setupOption"

        /** Событие страницы: закрыть апсейл */
        const val CLOSE = "close"
    }
}

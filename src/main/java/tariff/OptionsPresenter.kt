package tariff

import android.os.Bundle
import app.features.switchoptions.SwitchOptionsRepository
import app.network.api.TariffApi2
import app.provider.limits.SetupTariffUseCase
import app.provider.limits.TariffLoader
import app.provider.limits.TariffPresenterDeps
import app.provider.limits.TariffSelectionFinder
import app.tariff.items.TariffListItem
import app.tariff.validation.TariffValidation
import app.ui.base.BaseFragment2
import events.PayloadEvent
import events.ScreenEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import listitems.PlainItem
import optionitems.OptionButtons
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import selection.SelectionList

/**
 * Модель экрана опций тарифа (OptionsFragment): тарифы на выбор, возможности выбранного тарифа, опции
 * пользователя и кнопки. Подключение идёт как при выборе тарифа: сервер проверяет тариф, без способа оплаты
 * открывается страница кошелька, с привязкой карты тариф подключается (оплату решает биллинг).
 * Режим "setup" — первый выбор тарифа (главный режим экрана), "change" — смена тарифа.
 */
class OptionsPresenter(
    val deps: TariffPresenterDeps,
    val tariffApi: TariffApi2,
    val optionsRepository: SwitchOptionsRepository,
    private val setupTariffUseCase: SetupTariffUseCase
) : BaseFragment2() {

    /**
     * This is the default when the arguments carry no "mode". Only "setup" counts as the primary
     * mode.
     */
    var mode = "change"

    /** Первый выбор тарифа: назад ведёт в галерею */
    val isPrimaryMode: Boolean
        get() = mode == "setup"

    /**
     * A view that subscribes late still gets the last emitted list.
     */
    private val screenData = BehaviorSubject.create<List<Any>>()

    /** Тарифы на выбор, возможности выбранного и кнопки */
    val tariffScreenData: Observable<List<Any>>
        get() = screenData

    /**
     * Replaced on every load; selectTariff re-marks these same objects.
     */
    private var tariffs: List<TariffListItem> = emptyList()

    var selectedTariff: TariffListItem? = null

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // A missing argument keeps the current mode.
        mode = arguments?.getString("mode") ?: mode
    }

    fun loadOptions() {
        tariffApi.getTariffList()
            .flatMap(TariffLoader(deps))
            .map(TariffSelectionFinder<Any, Any>(deps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { publishEvent(ScreenEvent("show_progress")) }
            .subscribe({ (items, selected) ->
                tariffs = items.filterIsInstance<TariffListItem>()
                // Selecting emits the screen list, and progress is hidden only after that.
                selectTariff(selected)
                publishEvent(ScreenEvent("hide_progress"))
            }, {
                // The error kind depends on connectivity at the moment of failure.
                publishEvent(ScreenEvent(if (networkStatusProvider.isNetworkAvailable()) "show_error" else "show_connect_error"))
            })
            .add()
    }

    /** Выбор тарифа в списке: под списком — его возможности */
    fun selectTariff(tariff: TariffListItem) {
        selectedTariff = tariff
        // Items are changed in place: every item with a matching id is marked and all others are
        // cleared. The same objects go into SelectionList.
        tariffs.forEach { it.isSelected = it.id == tariff.id }
        // Order: the selection row, then one plain row per feature, then the buttons last.
        screenData.onNext(listOf<Any>(SelectionList(tariffs)) + tariff.features.map { PlainItem(it.text) } + OptionButtons)
    }

    /** Подключение выбранного тарифа: сначала проверка на сервере */
    fun activateSelected() {
        // Without a selection nothing is sent.
        val tariff = selectedTariff ?: return
        tariffApi.validate(tariff.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onValidated(tariff, it) }, { onError(it, R.string.error_setup_tariff) })
            .add()
    }

    private fun onValidated(tariff: TariffListItem, validation: TariffValidation) {
        when {
            // This check comes first, so a missing payment instrument always leads to the wallet
            // page, even if the validation is also not valid.
            validation.isNoPaymentInstrument() -> tariffApi.getSsoUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ publishEvent(PayloadEvent("show_web_sso", it)) }, { onError(it, R.string.error_setup_tariff) })
                .add()
            // Lack of space gets its own message; anything else gets the general error. Missing
            // reasons become an empty list.
            validation.notValid() -> showAlert(AlertParams(
                messageRes = if (validation.isNotEnoughSpace()) R.string.tariff_not_enough_space else R.string.error_setup_tariff,
                reasons = validation.invalidReasons() ?: emptyList()
            ))
            else -> setup(tariff, null, null, null)
        }
    }

    /** Страница кошелька вернула привязку карты: тариф подключается с ней */
    fun onSsoToken(token: String, date: String, rawToken: String) {
        // The tariff is read when the callback fires, so a selection changed meanwhile is the one
        // set up. With no selection nothing happens.
        setup(selectedTariff ?: return, token, date, rawToken)
    }

    /** Другой способ оплаты: страница кошелька */
    fun changeAccount() {
        publishEvent(ScreenEvent("show_web_sso"))
    }

    private fun setup(tariff: TariffListItem, bindingId: String?, userId: String?, msisdn: String?) {
        // Success closes the screen; every failure shows the setup-tariff error.
        setupTariffUseCase.setupTariff(tariff.id, bindingId, userId, msisdn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ publishEvent(ScreenEvent("close_self")) }, { onError(it, R.string.error_setup_tariff) })
            .add()
    }
}

package app.provider.limits

import android.os.Bundle
import app.content.progress.MediaFlowFragmentFactory
import app.data.SecurityManager
import app.network.api.TariffApi2
import app.tariff.items.TariffListItem
import app.ui.base.BaseFragment2
import app.ui.decoration.BaseListItem
import app.user.model.UserEntity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.errors.ValidationException
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.common.presentation.models.AlertParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment

/**
 * Модель экрана выбора тарифа ([TariffChoiceFragment]): загружает тарифы, подключает выбранный
 * (при первом входе — режим "setup", затем открывается галерея; из настроек — режим "change").
 */
class TariffChoicePresenter(
    val deps: TariffPresenterDeps,
    private val setupTariffUseCase: SetupTariffUseCase,
    val resourcesHolder: ResourcesHolder,
    val securityManager: SecurityManager,
    val tariffApi: TariffApi2
) : BaseFragment2() {

    val tariffs: BehaviorSubject<List<BaseListItem>> = BehaviorSubject.create()

    var selectedTariff: TariffListItem? = null

    /** Тариф подключён в режиме "setup": дальше открывается галерея. */
    var flowStarted = false

    /** Действие кнопки на экране ошибки. */
    var nextAction: () -> Unit = TariffRetryAction(this)

    /**
     * Defaults to change; only the mode argument can switch it to setup.
     */
    private var mode = "change"

    private var state = "show_progress"

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // A missing bundle or key keeps the current mode.
        mode = arguments?.getString("mode") ?: mode
    }

    /** Событие состояния экрана; последнее повторяется, когда вид создаётся заново. */
    fun showEvent(name: String) {
        state = name
        sendEvent(name)
    }

    fun onViewReady() {
        sendEvent(state)
    }

    fun loadTariffs() {
        // Resets the error button action so that it reloads the list.
        nextAction = TariffRetryAction(this)
        showEvent("show_progress")
        tariffApi.getTariffList()
            .flatMap(TariffLoader(deps))
            .map(TariffSelectionFinder<Any, Any>(deps))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, selected) ->
                selectedTariff = selected
                tariffs.onNext(items)
                showEvent("hide_progress")
            }, {
                // Connectivity is checked when the failure happens, to choose between the generic
                // error and the no-connection error.
                showEvent(if (networkStatusProvider.isNetworkAvailable()) "show_error" else "show_connect_error")
            })
            .add()
    }

    fun retry() = loadTariffs()

    fun onItemSelected(item: TariffListItem) = selectTariff(item)

    /**
     * Подключает [tariff], а без него — тариф, выбранный в списке: сначала сервер проверяет тариф
     * ([TariffPaymentHandler]: без способа оплаты открывается страница привязки карты, при нехватке места — ошибка).
     */
    fun selectTariff(tariff: TariffListItem?) {
        // With neither tariff present nothing happens. The chosen item becomes the selection, so
        // later retries and setup use it.
        val item = tariff ?: selectedTariff ?: return
        selectedTariff = item
        tariffApi.validate(item.id)
            .wrapWithProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TariffPaymentHandler(this, item, item), Consumer(obtainError(R.string.error_setup_tariff, retry = { selectTariff(item) })))
            .add()
    }

    /** Страница привязки карты (кошелёк) */
    val ssoRepository: TariffApi2 get() = tariffApi

    fun onRetryAction(tariff: TariffListItem) = selectTariff(tariff)

    /**
     * Итог проверки тарифа: ошибка проверки показывается с причинами, иначе тариф подключается
     * (с картой подключение идёт после привязки на странице кошелька, [submitSso]).
     */
    fun showResult(
        isNoPaymentInstrument: Boolean,
        tariff: TariffListItem?,
        error: ValidationException? = null,
        onRetry: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ) {
        // Order matters: a validation error wins over a missing payment method, which wins over
        // direct setup. With none of them and no tariff, nothing happens.
        when {
            error != null -> showAlert(AlertParams(
                messageRes = if (error.fatal) R.string.tariff_not_enough_space else R.string.error_setup_tariff,
                reasons = error.reasons,
                positiveTextRes = R.string.common_retry,
                cancelTextRes = R.string.common_cancel,
                onPositive = { onRetry?.invoke() },
                onNegative = { onClose?.invoke() }
            ))
            isNoPaymentInstrument -> showEvent("show_web_sso")
            // Direct setup passes no binding, user or msisdn.
            tariff != null -> setup(setupTariffUseCase.setupTariff(tariff.id, null, null, null))
        }
    }

    fun <T> subscribeTo(request: Single<T>, onSuccess: (T) -> Unit): Disposable =
        request.subscribe(onSuccess, TariffErrorHandler(this))

    fun addEvent(name: String, payload: Any) = publishEvent(NamedEventWithPayload(name, payload))

    /** Результат привязки карты на странице SSO: тариф подключается с привязкой. */
    fun submitSso(withBinding: Boolean, tariff: TariffListItem?, bindingId: String, userId: String, msisdn: String) {
        // Without a tariff there is no setup and no feedback.
        val item = tariff ?: return
        setup(
            if (withBinding) setupTariffUseCase.setupTariff(item.id, bindingId, userId, msisdn)
            else setupTariffUseCase.setupTariff(item.id, null, null, null)
        )
    }

    /**
     * A retry goes back through selectTariff, so the tariff is validated again before the next
     * setup attempt.
     */
    private fun setup(request: Single<UserEntity>) {
        request
            .wrapWithProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTariffSetup() }, obtainError(R.string.error_setup_tariff, retry = { selectTariff(selectedTariff) }))
            .add()
    }

    private fun onTariffSetup() {
        // Only in setup mode is the flow root replaced with the gallery; otherwise the screen asks
        // to close itself.
        if (mode == "setup") {
            flowStarted = true
            flowRouter().newRootScreen(MediaFlowFragmentFactory())
        } else {
            sendEvent("close_self")
        }
    }

    fun onScreenDestroyed() {
        // Hides app-wide progress so it does not outlive the screen.
        hideAppProgress(true)
    }
}

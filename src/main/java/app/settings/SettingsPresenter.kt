package app.settings

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import app.cache.factory.PreferenceTracker
import app.offline.IsFilePredicate
import app.offline.OfflineUseCase
import app.provider.limits.SetupTariffUseCase
import app.ui.base.BaseFragment2
import app.ui.base.NamedEventWithPayload
import app.user.model.UserEntity
import app.feature.user.dao.UserRepository
import app.network.api.TariffApi2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings
import ru.telvolin.twomem.features.more.push.PushSettings

/**
 * Модель экрана настроек (вкладка «Ещё»): данные пользователя, состояния автозагрузки, уведомлений и защиты,
 * размеры кэша и офлайн-данных, смена карты и отключение услуги.
 */
class SettingsPresenter(
    private val userRepository: UserRepository,
    private val preferenceTracker: PreferenceTracker,
    val offlineUseCase: OfflineUseCase,
    private val cacheResources: CacheResources,
    private val tariffApi: TariffApi2,
    private val setupTariffUseCase: SetupTariffUseCase
) : BaseFragment2() {

    /**
     * Holds the last loaded user. sendSsoResult reads tariffId from it, so before the first load
     * finishes no tariff request is sent.
     */
    val userSubject: BehaviorSubject<UserEntity> = BehaviorSubject.create()

    val cacheSizeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    private val offlineSizeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    var lastCacheSize = 0L

    /**
     * Recomputed on each change of the "autoLoadSettings" preference. The permission step runs
     * before mapping, and the status is delivered on the main thread.
     */
    val autoLoadStatus: Observable<Int> =
        preferenceTracker.track("autoLoadSettings", AutoLoadSettingsLookup(preferenceTracker, "autoLoadSettings", AutoLoadSettings()))
            .doOnNext(AutoLoadPermissionFilter(this))
            .map(AutoLoadStatusMapper)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * combineLatest emits only after both sources have emitted. The system notification flag is
     * read once per subscription, so a change made in system settings shows only after
     * resubscribing.
     */
    val pushSettingsStatus: Observable<String> =
        Observable.combineLatest(
            preferenceTracker.track("pushSettings", PushSettingsLookup(preferenceTracker, "pushSettings", PushSettings()))
                .map(PushEnabledMapper),
            Observable.fromCallable { NotificationManagerCompat.from(resourcesProvider.context).areNotificationsEnabled() },
            PushStatusMapper(this)
        ).observeOn(AndroidSchedulers.mainThread())

    /**
     * Recomputed when either the "pin" or the "answer_pin_for_enter" preference changes. Nothing
     * is emitted until both have given a value.
     */
    val securityStatus: Observable<String> =
        Observable.combineLatest(
            preferenceTracker.track("pin", StringSettingLookup(preferenceTracker, "pin", "")).map(NonEmptyFilter),
            preferenceTracker.trackPrimitive("answer_pin_for_enter", false),
            PinHintMapper(this)
        ).observeOn(AndroidSchedulers.mainThread())

    /**
     * Each subscription starts a size load through CacheSizeLoader. Later values arrive only when
     * something pushes into cacheSizeSubject.
     */
    val cacheSizeAndEnabled: Observable<Pair<String, Boolean>> =
        cacheSizeSubject
            .doOnSubscribe(CacheSizeLoader(this))
            .map(CacheSizeUpdater(this))

    /**
     * Each subscription walks the offline directory on the subscribing thread, because there is no
     * subscribeOn here.
     */
    val offlineSize: Observable<Pair<String, Boolean>> =
        offlineSizeSubject
            .doOnSubscribe { offlineSizeSubject.onNext(calculateCacheSize(offlineDir())) }
            .map(CacheSizeFormatter(this))

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // The user is loaded once on creation. refresh is also the retry target for load errors.
        refresh()
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/more")
    }

    fun trackEvent(name: String) {
        analytics.tracker.track(AnalyticsEvent(screen, "esche", "element_tap", name))
    }

    /** Возвращает экран к списку настроек. */
    fun clearState() {
        sendEvent("hide_web_sso")
    }

    fun refresh() {
        userRepository.getUser(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userSubject::onNext, Consumer(obtainError(R.string.error_load_data, retry = RefreshAction(this))))
            .add()
    }

    /**
     * Sums the sizes of the walked entries that pass IsFilePredicate, going recursively through
     * subdirectories. A null dir gives 0.
     */
    fun calculateCacheSize(dir: File?): Long =
        dir?.walkTopDown()?.filter(IsFilePredicate)?.map(FileSizeFunction)?.sum() ?: 0L

    /**
     * Offline data sits in "offline" under the app's internal filesDir.
     */
    private fun offlineDir() = File(offlineUseCase.resources.context.filesDir, "offline")

    fun clearCache() {
        // Data is cleared only when the alert reports true through onPositive.
        showAlert(AlertParams(
            messageRes = R.string.clear_cache_question,
            positiveTextRes = R.string.clear,
            cancelTextRes = R.string.common_cancel,
            onPositive = { if (it) clearData() }
        ))
    }

    fun clearData() {
        // Deletion runs on the io scheduler, and the result is handled on the main thread.
        Completable.fromAction(ClearCacheTask(cacheResources))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClearCacheAction(this), Consumer(obtainError(R.string.error_clear_data, retry = ClearDataAction(this))))
            .add()
    }

    fun clearOffline() {
        showAlert(AlertParams(
            messageRes = R.string.clear_offline_question,
            positiveTextRes = R.string.clear,
            cancelTextRes = R.string.common_cancel,
            onPositive = { if (it) clearOfflineData() }
        ))
    }

    fun clearOfflineData() {
        // The size is recomputed after deletion so that offlineSize subscribers see the new value.
        // The walk runs on the main thread, after observeOn.
        Completable.fromAction { DeleteOfflineDataAction(this)(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { offlineSizeSubject.onNext(calculateCacheSize(offlineDir())) },
                Consumer(obtainError(R.string.error_clear_data, retry = ClearOfflineDataAction(this)))
            )
            .add()
    }

    /** Привязка другой карты: страница кошелька открывается во встроенном браузере. */
    fun chooseCard() {
        sendEvent("show_web_view")
    }

    fun sendSsoResult(bindingId: String, userId: String, msisdn: String) {
        // Without a loaded user, nothing is sent and the web view stays open.
        val tariffId = userSubject.value?.tariffId ?: return
        setupTariffUseCase.setupTariff(tariffId, bindingId, userId, msisdn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                userSubject.onNext(user)
                // The web view is hidden only on success. A failure sends "show_error" and leaves
                // it open.
                sendEvent("hide_web_sso")
            }, { sendEvent("show_error") })
            .add()
    }

    fun deactivateService() {
        showAlert(AlertParams(
            messageRes = R.string.deactivate_service_question,
            positiveTextRes = R.string.deactivate_service,
            cancelTextRes = R.string.common_cancel,
            onPositive = { confirmed ->
                if (confirmed) {
                    // The request is sent only after confirmation. Its error is shown without a
                    // retry action.
                    tariffApi.deleteTariff()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UnsubscribeAction(this), Consumer(obtainError(R.string.error_load_data)))
                        .add()
                }
            }
        ))
    }

    /** Событие экрана с данными (например, адрес для встроенного браузера) */
    fun eventWithPayload(name: String, payload: Any) = publishEvent(NamedEventWithPayload(name, payload))

    fun onUnauthorized() {
        logout()
    }
}

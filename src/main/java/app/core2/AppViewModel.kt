package app.core2

import analytics.AnalyticsManager
import analytics.ScreenEventLogger
import android.os.Bundle
import app.autoload.AutoLoader
import app.autoload.SettingsLoader
import app.cache.factory.BadgeInfoHandler
import app.cache.factory.PreferenceTracker
import app.content.progress.MediaDialogFactory
import app.data.SecurityManager
import app.data.di.PinRetryTimer
import app.data.trash.TrashRepository
import app.di.presenter.AuthDependencies
import app.di.presenter.GetStartFlowUseCase
import app.di.storage.MigrationSyncDependencies
import app.duplicate.state.DuplicateInteractor
import app.content.progress.MediaFlowFragmentFactory
import app.contacts.ContactsFlowFragmentScreen
import app.di.factory.OptimizationFlowScreen
import app.feature.user.dao.UserRepository
import app.files.selection.FilesFlowScreen
import app.more.MoreFlowScreen
import app.navigation.NavigationInfoBuilder
import app.offline.OfflineDependencies
import app.provider.cache.SyncDependencies
import app.provider.limits.dao.TariffRepository
import app.settings.data.ShareRepository
import app.ui.base.BaseViewModel
import app.upload.UploadInfoTracker
import app.upload.Uploader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.listeners.OnActivityResultListener
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.presentation.viewmodel.EventWithPayload
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen as RouterScreen

/**
 * Модель главной активности: вкладки, стартовый экран, общие для всех экранов события
 * (сообщения, диалоги, прогресс) и состояние загрузки.
 */
class AppViewModel(
    val getStartFlowUseCase: GetStartFlowUseCase,
    val authDependencies: AuthDependencies,
    val navigationInfoBuilder: NavigationInfoBuilder,
    val errorReporter: ErrorReporter,
    val badgeInfoHandler: BadgeInfoHandler,
    val mediaAlertFactory: MediaDialogFactory,
    val autoLoader: AutoLoader,
    val preferenceTracker: PreferenceTracker,
    val offlineDependencies: OfflineDependencies,
    val duplicateInteractor: DuplicateInteractor,
    val trashRepository: TrashRepository,
    val tariffRepository: TariffRepository,
    val shareRepository: ShareRepository,
    val syncDependencies: SyncDependencies,
    val analyticsManager: AnalyticsManager,
    val userRepository: UserRepository,
    val migrationSyncDependencies: MigrationSyncDependencies,
    val pinRetryTimer: PinRetryTimer,
    val uploadInfoTracker: UploadInfoTracker
) : BaseViewModel() {

    /**
     * These are set after construction; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenEventLogger: ScreenEventLogger
    lateinit var router: Router
    lateinit var uploader: Uploader
    lateinit var securityManager: SecurityManager

    val tabs = Tabs()

    /** Сбросить вкладки при следующем выборе (после смены тарифа или отмены загрузки). */
    var resetTabs = false

    var screenName: String = ""

    val activityResultListeners = mutableMapOf<Int, OnActivityResultListener>()

    /** Число запущенных операций с общим индикатором прогресса. */
    private val progressCounter = BehaviorSubject.createDefault(0)
    /**
     * Exposed as Observable so only this class changes the count; a new subscriber gets the
     * current count at once.
     */
    val showProgressCounts: Observable<Int> = progressCounter

    /**
     * No replay: a subscriber does not see events published before it subscribed.
     */
    private val sharedEvents = PublishSubject.create<Event>()

    /** Есть ли место в облаке: ложь после отказа сервера из-за переполнения. */
    var isSpaceFree = true

    /**
     * No current info counts as zero, so this is false before any upload; needs uploader set,
     * otherwise lateinit throws.
     */
    val hasUploads: Boolean
        get() = uploader.currentInfo?.totalCount ?: 0 > 0

    init {
        // автозагрузка идёт по своим настройкам: запуск по сохранённым и перезапуск при каждой их смене
        preferenceTracker.track("autoLoadSettings", SettingsLoader(preferenceTracker, "autoLoadSettings", AutoLoadSettings()))
            .subscribe({ autoLoader.start() }, { onError(it) })
            .also { addDisposable(it) }
    }

    /**
     * Any other id throws, so each new bottom navigation item needs a branch here.
     */
    fun screenProvider(itemId: Int): RouterScreen = when (itemId) {
        R.id.media -> MediaFlowFragmentFactory()
        R.id.files -> FilesFlowScreen()
        R.id.contacts -> ContactsFlowFragmentScreen()
        R.id.optimization -> OptimizationFlowScreen()
        R.id.more -> MoreFlowScreen()
        else -> throw IllegalArgumentException("unknown flowId $itemId")
    }

    fun handleBundle(bundle: Bundle?) = obtainArguments(bundle)

    /**
     * Открывает стартовый поток, который выбирает [GetStartFlowUseCase].
     * @param anew после выхода: потоки вышедшего пользователя (и его прошлый поток входа) закрываются, а не ждут повторного показа
     */
    fun navigateToStart(anew: Boolean = false) {
        // The chosen screen is applied on the main thread, where the router is used.
        getStartFlowUseCase.execute(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen -> if (anew) router.navigateTo(screen) else router.newRootScreen(screen) }, { onError(it) })
            .also { addDisposable(it) }
    }

    fun flowRouter(): Router = router

    fun trackScreen(name: String) {
        screenName = name
        screen = name
    }

    fun publishAppEvent(name: String, payload: Any? = null) {
        // A null payload gives a plain Event; any other payload is wrapped with the name.
        val event = if (payload == null) Event(name) else EventWithPayload(name, payload)
        publishEvent(event)
        // Each event goes both to this model's own event stream and to sharedEvents for other
        // screens.
        sharedEvents.onNext(event)
    }

    /**
     * Without a key every event passes; with one, only events whose name equals it.
     */
    fun trackShared(key: String? = null): Observable<Event> =
        if (key == null) sharedEvents else sharedEvents.filter { it.name == key }

    override fun showAlert(alertParams: AlertParams) {
        publishAppEvent("Show alert", alertParams)
    }

    override fun showMessage(message: CharSequence) {
        publishAppEvent("Show message", message)
    }

    fun showUploadSuccess() {
        // Reuses the "Show message" name but with a string resource id as payload, while
        // showMessage passes text.
        publishAppEvent("Show message", R.string.upload_success)
    }

    override fun logout() {
        // Sent before the server call, so listeners react even if logout then fails.
        publishAppEvent("logout")
        // Only after a successful logout is the start flow reopened with anew = true; an error
        // goes to onError and no navigation happens.
        getStartFlowUseCase.authRepository.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigateToStart(anew = true) }, { onError(it) })
            .also { addDisposable(it) }
    }

    override fun showAppProgress() {
        // The subject starts at 0, so value is present here.
        progressCounter.onNext(progressCounter.value!! + 1)
    }

    override fun hideAppProgress(force: Boolean) {
        val count = progressCounter.value!!
        // Never drops below 0: force or an already zero count gives 0, otherwise one less, e.g. 3
        // becomes 2.
        progressCounter.onNext(if (force || count == 0) 0 else count - 1)
    }

    /** Выбранная вкладка нижней навигации. */
    class Tabs {
        val state = State()

        fun select(itemId: Int) {
            state.selectedTabId = itemId
        }

        class State {
            var selectedTabId: Int? = null
        }
    }
}

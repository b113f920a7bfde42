package com.ru.stream.mtsquestionnaire

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import com.ru.stream.mtsquestionnaire.common.connections.ConnectionChecker
import com.ru.stream.mtsquestionnaire.common.connections.NetworkObserver
import com.ru.stream.mtsquestionnaire.data.local.PollsLocalStorageImpl
import com.ru.stream.mtsquestionnaire.data.network.https.SslSupport
import com.ru.stream.mtsquestionnaire.data.network.services.PollServiceImpl
import com.ru.stream.mtsquestionnaire.data.network.services.SettingsServiceImpl
import com.ru.stream.mtsquestionnaire.data.repository.RepositoryImpl
import com.ru.stream.mtsquestionnaire.data_models.AppData
import com.ru.stream.mtsquestionnaire.domain.manager.config.ConfigManager
import com.ru.stream.mtsquestionnaire.domain.manager.config.ConfigManagerImpl
import com.ru.stream.mtsquestionnaire.domain.manager.events.EventManager
import com.ru.stream.mtsquestionnaire.domain.manager.events.EventManagerImpl
import com.ru.stream.mtsquestionnaire.domain.manager.events.EventWorkerImpl
import com.ru.stream.mtsquestionnaire.domain.manager.polls.PollManager
import com.ru.stream.mtsquestionnaire.domain.manager.polls.PollManagerImpl

/**
 * Точка входа SDK опросов: приложение инициализирует его своими данными и обработчиком показа опроса (адрес
 * страницы опроса), затем сообщает о событиях. SDK запрашивает конфигурацию, после неё отправляет события
 * сервису опросов; опрос без задержки показывается сразу, с задержкой — сохраняется и показывается через [showPoll].
 */
object MtsQuestionnaire {

    /**
     * The managers below are lateinit. Calling registerEvent, hasPoll or showPoll before
     * initialize throws UninitializedPropertyAccessException.
     */
    private var networkObserver: NetworkObserver? = null

    /** Менеджер конфигурации SDK */
    lateinit var configManager: ConfigManager
        private set

    /** Менеджер событий приложения */
    lateinit var eventManager: EventManager
        private set

    /** Менеджер сохранённых опросов */
    lateinit var pollManager: PollManager
        private set

    private var showAction: ((String) -> Unit)? = null

    /**
     * Инициализация: доверенные сертификаты, хранилище опросов (просроченные удаляются, остальные ждут свою
     * задержку заново), наблюдение за сетью и запрос конфигурации.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, appData: AppData, logger: TnpsLogger? = null, onShowPoll: (String) -> Unit) {
        // release runs first to stop the observer of an earlier initialize, so only the newest one
        // keeps observing.
        release()
        SslSupport.initialize(context)
        // The poll callback below reads showAction when a poll arrives, so the handler from the
        // latest initialize is the one used.
        showAction = onShowPoll
        val repository = RepositoryImpl(
            PollsLocalStorageImpl(context.applicationContext), SettingsServiceImpl(logger), PollServiceImpl(logger)
        ).also { it.appData = appData }
        // The application context is used because this object lives as long as the process and
        // must not hold an activity.
        val observer = ConnectionChecker(context.applicationContext, logger).also { it.startObserving() }
        networkObserver = observer
        // Expired polls are removed before any event can register new ones.
        val polls = PollManagerImpl(repository).also { it.removeExpiredPolls() }
        pollManager = polls
        val events = EventManagerImpl(logger)
        eventManager = events
        // The event worker is built only when the config arrives, because its request interval and
        // registration timeout come from the config.
        configManager = ConfigManagerImpl(observer, repository, Handler(Looper.getMainLooper()), logger) { config ->
            events.initialize(
                EventWorkerImpl(repository, observer, config.requestInterval, config.eventRegistrationTimeout, logger) {
                    polls.registeredPoll(it, showAction)
                }
            )
        }
        configManager.requestConfig()
    }

    /** Событие приложения с его параметрами: по событиям сервис опросов решает, какой опрос показать */
    @JvmStatic
    @JvmOverloads
    fun registerEvent(event: String, params: Map<String, Any> = emptyMap()) = eventManager.registerEvent(event, params)

    /** Есть опрос, время показа которого пришло и который ещё не истёк */
    @JvmStatic
    fun hasPoll(): Boolean = pollManager.hasPoll()

    /** Показывает такой опрос обработчиком из [initialize] */
    @JvmStatic
    fun showPoll() = pollManager.showPoll(showAction)

    /** Прекращает наблюдение за сетью */
    @JvmStatic
    fun release() {
        // Does nothing before initialize or on a second call, because the observer is cleared to
        // null.
        networkObserver?.stopObserving()
        networkObserver = null
    }
}

package com.ru.stream.mtsquestionnaire.domain.manager.events

import android.os.Handler
import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import com.ru.stream.mtsquestionnaire.common.connections.NetworkObserver
import com.ru.stream.mtsquestionnaire.common.connections.ObtainNetworkListener
import com.ru.stream.mtsquestionnaire.data.models.PollToShow
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError
import com.ru.stream.mtsquestionnaire.domain.repository.Repository
import java.util.concurrent.TimeUnit

/**
 * Batches events so that at most one request starts per requestInterval seconds. Expected to run
 * only on the handler given by setHandler.
 */
internal class EventWorkerImpl(
    private val repository: Repository,
    private val connectionChecker: NetworkObserver,
    private val requestInterval: Long,
    private val requestTimeout: Long,
    private val logger: TnpsLogger?,
    private var action: (PollToShow) -> Unit = {})
    : EventWorker {

    /**
     * Хэндлер, выданный EventManager'ом
     */
    internal lateinit var handler: Handler

    /**
     * Флаг перехода к ожиданию интервала до отправки событий на сервис
     */
    private var moratorium = false

    /**
     * Список событий, пришедших от EventManager'a
     */
    private var sharedEvents = mutableListOf<String>()

    /**
     * Список событий, которые отправляются в данный момент
     */
    private var dispatchedEvents = emptyList<String>()

    /**
     * Runnable с таском на отключение флага ожидания
     */
    private val delayedTask = Runnable {
        moratorium = false
        // Sends whatever queued up during the interval, with empty params.
        checkEvents()
    }

    /**
     * Функция обработки ошибки полученной от repository
     */
    private fun doOnError(e: TnpsError) {
        logger?.logError(Exception(e))
        when (e) {
            is TnpsError.EmptyAppData,
            is TnpsError.UnknownHost,
            is TnpsError.Timeout,
            is TnpsError.Unknown -> {
                // These events are dropped and not resent.
                dispatchedEvents = emptyList()
            }
            is TnpsError.NotConnected -> {
                handleNotConnected()
            }
            else -> {
                /* do nothing */
            }
        }

    }

    /**
     * Функция обработки результата полученного от repository
     */
    private fun doOnSuccess(poll: PollToShow) {
        handler.post {
            action.invoke(poll)
        }
    }

    /**
     * Слушатель для ObtainNetworkListener
     */
    private val obtainNetworkListener = object : ObtainNetworkListener {
        override val autoRemove: Boolean = true

        override fun onObtain() {
            handler.post {
                // Calls sendEvents directly, because checkEvents would stop on the still-set
                // moratorium.
                sendEvents()
            }
        }
    }

    /**
     * Обработка события при ошибке NotConnected
     */
    private fun handleNotConnected() {
        // Puts the unsent events back in the queue ahead of a retry.
        sharedEvents.addAll(dispatchedEvents)
        dispatchedEvents = emptyList()
        logger?.logInfo("Events returned in sdk: dispatched -> $dispatchedEvents, in sdk -> $sharedEvents")
        // Keeps moratorium set, so checkEvents stops sending until the network returns.
        handler.removeCallbacks(delayedTask)
        connectionChecker.addObtainNetworkListener(obtainNetworkListener)
    }

    /**
     * Функция отправки событий и ожидания интервала до следующего вызова
     */
    private fun sendEvents(params: Map<String, Any> = mapOf()) {
        // Events arriving from now on wait for delayedTask. For example, with requestInterval 30
        // they are sent 30 s later in one batch.
        moratorium = true

        // Copy before clearing. sharedEvents is the manager's list, and clear() would otherwise
        // empty the dispatched batch.
        dispatchedEvents = sharedEvents.toList()
        sharedEvents.clear()
        logger?.logInfo("Try to send events: dispatched -> $dispatchedEvents, in sdk -> $sharedEvents")
        repository.getReadyToShowPoll(
            events = dispatchedEvents,
            params = params,
            timeOut = requestTimeout,
            ::doOnSuccess,
            ::doOnError
        )
        // Converts seconds to milliseconds: 30 becomes 30000. The interval starts at send time,
        // not when the reply arrives.
        handler.postDelayed(delayedTask, TimeUnit.SECONDS.toMillis(requestInterval))
    }

    /**
     * Функция проверки пришедших событий
     */
    override fun checkEvents(params: Map<String, Any>) {
        if (sharedEvents.isEmpty() || moratorium) {
            return
        }

        // Only this call's params go with the batch. Params of earlier queued events are not kept.
        sendEvents(params)
    }

    /**
     * Функция получения хэндлера
     */
    override fun setHandler(handler: Handler) {
        this.handler = handler
    }

    /**
     * Функция получения кэша событий от EventManager'a
     */
    override fun shareEvents(events: MutableList<String>) {
        sharedEvents = events
    }
}

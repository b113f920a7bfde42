package com.ru.stream.mtsquestionnaire.domain.manager.events

import android.os.Handler
import android.os.HandlerThread
import com.ru.stream.mtsquestionnaire.common.TnpsLogger

class EventManagerImpl(private val logger: TnpsLogger?) : EventManager {

    /**
     * Экземпляр worker'a
     */
    private lateinit var eventWorker: EventWorker

    /**
     * Флаг инициализации worker'a
     */
    private var isInitialized = false

    /**
     * Поток обработки событий
     */
    private val eventThread = HandlerThread("EventThread").also { it.start() }

    /**
     * Зарегистрированные пользователем события
     */
    private val events = mutableListOf<String>()

    /**
     * Хэндлер для обработки событий в потоке eventThread
     */
    private var eventHandler: Handler = Handler(eventThread.looper)

    /**
     * Вызываем инициализацию в потоке worker'a
     */
    @Synchronized
    override fun initialize(worker: EventWorker): Unit = with(eventHandler) {
        // Runs on eventThread, like registerEvent, so the events list is only touched on that
        // thread.
        post {
            eventWorker = worker
            eventWorker.setHandler(this)
            // The worker receives this list itself, not a copy. Its clear() empties this list too.
            eventWorker.shareEvents(events)
            isInitialized = true
            // Sends events that were registered before initialization.
            eventWorker.checkEvents()
        }
    }

    /**
     * Отправляем событие в поток worker'a
     * Добавляем событие в кэш событий
     * Вызываем функцию проверки кэша в worker'e
     */
    @Synchronized
    override fun registerEvent(event: String, params: Map<String, Any>): Unit = with(eventHandler) {
        post {
            events.add(event)
            logger?.logInfo("Added event $event -> $events")
            // Before initialization the event is only queued. Its params are dropped.
            if (!isInitialized) {
                return@post
            }
            eventWorker.checkEvents(params)
        }
    }
}

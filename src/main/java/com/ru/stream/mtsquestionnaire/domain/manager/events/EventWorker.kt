package com.ru.stream.mtsquestionnaire.domain.manager.events

import android.os.Handler

/**
 * Интерфейс для взаимодействия Manager'a с Worker'ом
 */
interface EventWorker {
    fun shareEvents(events: MutableList<String>)
    fun setHandler(handler: Handler)
    /**
     * Sends queued events unless the list is empty or a send interval is running.
     */
    fun checkEvents(params: Map<String, Any> = emptyMap())
}

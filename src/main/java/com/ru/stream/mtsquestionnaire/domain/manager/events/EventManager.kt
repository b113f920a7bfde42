package com.ru.stream.mtsquestionnaire.domain.manager.events

/**
 * Интерфейс для взаимодействия пользователя с Worker
 */
interface EventManager {
    fun initialize(worker: EventWorker)
    /**
     * Events registered before initialize are kept and sent after it.
     */
    fun registerEvent(event: String, params: Map<String, Any>)
}

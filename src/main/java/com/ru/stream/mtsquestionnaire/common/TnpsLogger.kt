package com.ru.stream.mtsquestionnaire.common

/**
 * Логгер SDK, который передаёт приложение: SDK пишет в него ход работы (запросы, состояние сети, события)
 * и ошибки запросов.
 */
interface TnpsLogger {
    /**
     * initialize takes the logger as optional, with null as the default.
     */
    fun logInfo(message: String)
    fun logError(throwable: Throwable)
}

package ru.telvolin.api

import java.io.IOException

/**
 * Запрос не отправлен: устройство не подключено к сети.
 */
class NetworkNotAvailableException : IOException()

package app.core

import timber.log.Timber

/**
 * Журнал ошибок приложения.
 */
object Logger {

    /**
     * Takes a nullable throwable; logError takes only a non-null one.
     */
    fun e(throwable: Throwable?) = Timber.e(throwable)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun debug(message: String) = Timber.d(message)
}

package ru.telvolin.api.errors

import androidx.annotation.Keep

@Keep
interface ErrorFactory {

    /**
     * Хендлим ошибки, скорее всего от ретрофита
     */
    fun handleError(error: Throwable): Throwable?
}

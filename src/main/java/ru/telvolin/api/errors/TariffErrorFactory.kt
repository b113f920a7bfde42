package ru.telvolin.api.errors

import app.errors.ForisError
import retrofit2.HttpException

/**
 * Ошибки тарифа: 402 - нужна оплата, 423 - аккаунт заблокирован
 */
class TariffErrorFactory : ErrorFactory {

    override fun handleError(error: Throwable): Throwable? =
        when ((error as? HttpException)?.code()) {
            402 -> ForisError(ForisError.ErrorType.PAYMENT)
            423 -> ForisError(ForisError.ErrorType.BLOCK)
            else -> null
        }
}

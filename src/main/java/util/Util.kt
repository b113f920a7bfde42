package util

import android.telephony.PhoneNumberUtils
import app.di.providers.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/** Номер телефона пользователя в российском виде, как его показывают настройки. */
class PhoneFormatter {

    /**
     * formatNumber returns null for input it cannot format; the raw number is kept then.
     */
    fun format(phone: String?): String? = phone?.let { PhoneNumberUtils.formatNumber(it, "RU") ?: it }
}

/** Значение, которого может не быть, обёрнутое для Rx. */
fun <T, R> Observable<T>.mapOptional(mapper: (T) -> R?): Observable<Optional<R>> = map { Optional(mapper(it)) }

/**
 * Errors are logged instead of reaching RxJava's default error handler.
 */
fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)

package app.di.providers

import io.reactivex.Observable

/**
 * Обёртка над значением, которое может отсутствовать (Rx не пропускает null).
 */
class Optional<T>(val value: T? = null) {

    /**
     * Present only for a non-null value.
     */
    fun isPresent(): Boolean = value != null

    companion object {
        @JvmField
        val EMPTY = Optional<Nothing>()

        /**
         * of, ofNullable and wrap build the same wrapper. empty, absent and EMPTY all hold null.
         */
        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(value)

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> = Optional(value)

        @JvmStatic
        fun <T> wrap(value: T?): Optional<T> = Optional(value)

        @JvmStatic
        fun <T> empty(): Optional<T> = Optional()

        @JvmStatic
        fun <T> absent(): Optional<T> = Optional()
    }
}

fun <T> Observable<T>.toOptional(): Observable<Optional<T>> = map { Optional.of(it) }

/*
 * Wraps a Kotlin lambda as an RxJava Consumer and passes each accepted item to it.
 */
package app.di.factories

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val mapper: (@JvmSuppressWildcards T) -> Unit) : Consumer<T> {
    override fun accept(any: T) = mapper(any)
}

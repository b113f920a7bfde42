/*
 * RxJava Consumer that forwards each received value to a Kotlin callback.
 */
package app.contacts.detail

import io.reactivex.functions.Consumer

class ResultConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(r: T) {
        this.callback.invoke(r)
    }
}

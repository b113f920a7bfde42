/*
 * Adapts a Kotlin callback to RxJava's Consumer by forwarding every value.
 */
package app.contacts.detail

import io.reactivex.functions.Consumer

class ResultConsumerAlt<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(r: T) {
        this.callback.invoke(r)
    }
}

/*
 * Wraps a Kotlin function as an RxJava Consumer, forwarding each accepted value unchanged.
 */
package app.ui.base

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val func: (t: Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        func.invoke(t)
    }
}

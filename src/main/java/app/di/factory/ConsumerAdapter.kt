/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding each value.
 */
package app.di.factory

import io.reactivex.functions.Consumer

class ConsumerAdapter(
    private val f: Function1<Any?, Unit>,
) : Consumer<Any?> {
    override fun accept(data: Any?) = f.invoke(data)
}

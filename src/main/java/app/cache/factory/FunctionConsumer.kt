/*
 * Adapts a Kotlin lambda into an RxJava Consumer, discarding whatever the lambda returns.
 */
package app.cache.factory

import io.reactivex.functions.Consumer

class FunctionConsumer(private val callback: (Any?) -> Any) : Consumer<Any> {
    override fun accept(arg: Any) {
        callback(arg)
    }
}

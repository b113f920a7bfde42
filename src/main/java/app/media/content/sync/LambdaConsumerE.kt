/*
 * Wraps a callback as an RxJava Consumer that forwards every value, null included, unchanged.
 */
package app.media.content.sync

import io.reactivex.functions.Consumer

class LambdaConsumerE(private val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(p1: Any?) = callback(p1)
}

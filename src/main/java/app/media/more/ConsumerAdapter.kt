/*
 * Adapts a one-argument lambda to an RxJava Consumer, forwarding each value.
 */
package app.media.more

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}

/*
 * Adapts a Kotlin lambda to an RxJava Consumer, invoking it per value.
 */
package app.media.album.show

import io.reactivex.functions.Consumer

class FunctionConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) = function(t)

}

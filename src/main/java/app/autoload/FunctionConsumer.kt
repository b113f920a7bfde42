package app.autoload

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava Consumer.
 */
class FunctionConsumer<T>(private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        block(t)
    }
}

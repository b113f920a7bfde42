/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it with each value.
 */
package app.albums.list

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        action(t)
    }
}

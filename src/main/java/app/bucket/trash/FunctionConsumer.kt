/*
 * Adapts a Kotlin function to an RxJava Consumer and drops the function's return value.
 */
package app.bucket.trash

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (Any) -> Any) :
    Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }
}

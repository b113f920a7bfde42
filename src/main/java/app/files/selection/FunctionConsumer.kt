/*
 * Adapts a Kotlin lambda to an RxJava Consumer and drops the lambda's result.
 */
package app.files.selection

import io.reactivex.functions.Consumer

class FunctionConsumer(val operation: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        operation(value)
    }
}

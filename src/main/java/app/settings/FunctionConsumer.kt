package app.settings

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx consumer
class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // The function's return value is discarded, and its exceptions reach the Rx caller.
        function(t)
    }
}

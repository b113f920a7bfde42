/*
 * Wraps a Kotlin lambda as an RxJava Consumer and passes every value, null included, through.
 */
package app.tracks.list

class ResultConsumer(
    private val consumer: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        consumer(t)
    }
}

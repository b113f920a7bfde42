/*
 * Wraps a Kotlin lambda as an RxJava Action and runs it on each run().
 */
package app.tracks.list

class CompletionAction(
    private val action: () -> Unit
) : io.reactivex.functions.Action {
    override fun run() {
        action()
    }
}

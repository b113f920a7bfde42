/*
 * Wraps a Kotlin lambda as an RxJava Action that runs it.
 */
package app.media.more

import io.reactivex.functions.Action

class ActionRunnable(private val action: () -> Unit) : Action {
    override fun run() = action()
}

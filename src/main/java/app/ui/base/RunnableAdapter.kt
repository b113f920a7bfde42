/*
 * Wraps a no-argument Kotlin function as an RxJava Action, calling it on each run.
 */
package app.ui.base

import io.reactivex.functions.Action

class RunnableAdapter(private val func: () -> Unit) : Action {
    override fun run() {
        func.invoke()
    }
}

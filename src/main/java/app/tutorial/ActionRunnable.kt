/*
 * Adapts a Kotlin lambda to Runnable so a view can post it.
 */
package app.tutorial

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}

/*
 * Runs the block while holding the uploader's lock, so such blocks never overlap.
 */
package app.upload

internal class SynchronizedRunner(
    private val queue: Uploader,
    private val block: () -> Unit
) : () -> Unit {

    override fun invoke() {
        synchronized(queue) {
            block()
        }
    }

}

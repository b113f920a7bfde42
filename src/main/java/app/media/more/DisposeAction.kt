/*
 * Disposes the view model's current subscription when invoked, and does nothing if there is none.
 */
package app.media.more

class DisposeAction(private val owner: ShowMoreMediaViewModel) : () -> Unit {

    override fun invoke() {
        owner.disposable?.dispose()
    }
}

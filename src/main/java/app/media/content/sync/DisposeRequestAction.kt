/*
 * Disposes the disposable reached through the owner reference; does nothing when it is null.
 */
package app.media.content.sync

class DisposeRequestAction(private val owner: OwnerRef) : () -> Unit {
    override fun invoke() {
        owner.outer.owner().disposable?.dispose()
    }
}

/*
 * Passes only successful sync results on to the owner's host; false is ignored.
 */
package app.di.factories

class SyncResultHandler(
    private val owner: FolderScreenHolder,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            owner.host.onSyncSucceeded()
        }
    }
}

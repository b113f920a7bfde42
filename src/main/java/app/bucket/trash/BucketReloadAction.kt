/*
 * Callback that asks the bucket view model to reload its trash items.
 */
package app.bucket.trash

class BucketReloadAction(private val owner: BucketViewModel) : Function0<Unit> {
    override fun invoke() {
        owner.refreshItems()
    }
}

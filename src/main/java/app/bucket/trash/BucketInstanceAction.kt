/*
 * Deferred action that restores the captured trash items, with the first flag, through the bucket
 * view model.
 */
package app.bucket.trash

class BucketInstanceAction(
    private val index: Int,
    private val owner: BucketViewModel,
    private val trashList: List<TrashListItem>,
    private val first: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // Indexes 0 and 1 behave alike; any other index throws.
        when (index) {
            0 -> owner.restoreItems(trashList, first)
            1 -> owner.restoreItems(trashList, first)
            else -> throw NullPointerException()
        }
    }
}

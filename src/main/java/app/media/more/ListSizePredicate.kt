/*
 * True once the total reaches the tracker's prefetchDistance, inclusive: 20 of 20 passes.
 */
package app.media.more

class ListSizePredicate(private val tracker: OfflineContentTracker) : (Int) -> Boolean {
    override fun invoke(totalSize: Int) = totalSize >= tracker.prefetchDistance
}

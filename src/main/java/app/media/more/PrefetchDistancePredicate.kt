/*
 * Passes when the item count is at least the tracker's prefetchDistance, so an equal count passes.
 */
package app.media.more

class PrefetchDistancePredicate(private val tracker: VideoContentTracker) : (Int) -> Boolean {
    override fun invoke(totalItemsCount: Int) = totalItemsCount >= tracker.prefetchDistance
}

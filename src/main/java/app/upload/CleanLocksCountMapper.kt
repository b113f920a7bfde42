/*
 * Turns a count into a flag that is true only when the count is positive, logging the count first.
 */
package app.upload

import io.reactivex.functions.Function

internal object CleanLocksCountMapper : Function<Int, Boolean> {
    @Throws(Exception::class)
    override fun apply(count: Int): Boolean {
        timber.log.Timber.d("clean locks - $count")
        return count > 0
    }
}

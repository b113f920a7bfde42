/*
 * Allows a retry only while the error count is below 3, so counts 0 to 2 pass.
 */
package app.feature.user.dao

import io.reactivex.functions.Predicate

object RetryLimitPredicate : Predicate<Long> {
    override fun test(errorCount: Long): Boolean {
        return errorCount < 3
    }
}

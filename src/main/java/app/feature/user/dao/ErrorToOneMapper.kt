/*
 * Maps every throwable to the constant 1, ignoring its content.
 */
package app.feature.user.dao

import io.reactivex.functions.Function

object ErrorToOneMapper : Function<Throwable, Long> {
    override fun apply(it: Throwable): Long {
        return 1
    }
}

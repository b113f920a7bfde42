/*
 * True only when the count is exactly zero, false otherwise.
 */
package app.di.data

import io.reactivex.functions.Function

object ZeroCountMapper : Function<Int, Boolean> {
    override fun apply(
        count: Int
    ) = count == 0
}

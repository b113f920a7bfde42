/*
 * Maps a count to 0 or 1: values below 1, such as -3 or 0, give 0, and larger values, such as 5,
 * give 1.
 */
package app.di.services

import io.reactivex.functions.Function

object ZeroOrOneMapper : Function<Int, Int> {
    override fun apply(count: Int): Int =
        if (count < 1) 0 else 1
}

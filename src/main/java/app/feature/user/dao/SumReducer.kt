/*
 * Adds two numbers as longs, truncating fractions first; for example, 1.9 plus 2 gives 3.
 */
package app.feature.user.dao

import io.reactivex.functions.BiFunction

object SumReducer : BiFunction<Number, Number, Long> {
    override fun apply(t1: Number, t2: Number): Long {
        return t1.toLong() + t2.toLong()
    }
}

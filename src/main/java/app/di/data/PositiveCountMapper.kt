package app.di.data

import io.reactivex.functions.Function

/**
 * True only for counts above zero; zero and negatives give false.
 */
object PositiveCountMapper : Function<Int, Boolean> {
    override fun apply(
        count: Int
    ) = (count > 0)
}

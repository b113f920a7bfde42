/*
 * Ignores its input and returns the second element of the captured pair, cast unchecked to R.
 */
package app.provider.limits

import io.reactivex.functions.Function

class TariffListExtractor<T : Any, R>(
    private val responseAndItems: Pair<*, *>,
) : Function<T, R> {
    override fun apply(it: T): R = responseAndItems.second as R
}

/*
 * Combiner that yields true only when both input flags are false.
 */
package app.media.more

import io.reactivex.functions.BiFunction

object BothFalseCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(t1: Boolean, t2: Boolean) = !t1 && !t2
}

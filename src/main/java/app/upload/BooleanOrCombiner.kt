/*
 * Combines two boolean values into one flag that is true whenever either input is true.
 */
package app.upload

import io.reactivex.functions.BiFunction

internal object BooleanOrCombiner : BiFunction<Boolean, Boolean, Boolean> {
    @Throws(Exception::class)
    override fun apply(isAwaitForClean: Boolean, isInProgress: Boolean): Boolean {
        return isAwaitForClean || isInProgress
    }
}

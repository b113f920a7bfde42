/*
 * Maps a count to true only when it is positive; zero and negative counts give false.
 */
package app.upload

import io.reactivex.functions.Function

internal object HasItemsFilter : Function<Int, Boolean> {

    override fun apply(count: Int): Boolean {
        return count > 0
    }

}

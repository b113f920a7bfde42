/*
 * Combines two flags: true only when the curtain may show and selection mode is off.
 */
package app.di.services

import io.reactivex.functions.BiFunction

object CurtainVisibleAndNotSelectionCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(isCurtainCanBeVisible: Boolean, isSelectionMode: Boolean) =
        isCurtainCanBeVisible && !isSelectionMode
}

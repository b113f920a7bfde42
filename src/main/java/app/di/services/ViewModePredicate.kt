/*
 * Maps a selection mode to true only for VIEW and to false for every other mode.
 */
package app.di.services

import app.cache.factory.BaseSelectionUseCase.SelectionMode
import io.reactivex.functions.Function

object ViewModePredicate : Function<SelectionMode, Boolean> {

    override fun apply(selectionMode: SelectionMode): Boolean =
        selectionMode == SelectionMode.VIEW
}

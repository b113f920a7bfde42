/*
 * Maps the selection mode to true only for SELECTION.
 */
package app.di.services

import app.cache.factory.BaseSelectionUseCase.SelectionMode
import io.reactivex.functions.Function

object IsSelectionModeMapper : Function<SelectionMode, Boolean> {
    override fun apply(it: SelectionMode) = it == SelectionMode.SELECTION
}

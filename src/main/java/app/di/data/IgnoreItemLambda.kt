/*
 * Callback that accepts a duplicate view state and does nothing with it.
 */
package app.di.data

import app.duplicate.state.DuplicateViewState

object IgnoreItemLambda : (DuplicateViewState) -> Unit {
    override fun invoke(state: DuplicateViewState) = Unit
}

/*
 * Passes every duplicate view state except the DuplicateProcessState object, compared by equality.
 */
package app.di.data

import app.duplicate.state.DuplicateProcessState
import app.duplicate.state.DuplicateViewState
import io.reactivex.functions.Predicate

object NotPlaceholderPredicate : Predicate<DuplicateViewState> {
    override fun test(state: DuplicateViewState) =
        state != DuplicateProcessState
}

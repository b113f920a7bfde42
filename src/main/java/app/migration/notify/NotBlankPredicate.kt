/*
 * Returns true for a character sequence that contains any non-whitespace character.
 */
package app.migration.notify

import io.reactivex.functions.Function

object NotBlankPredicate : Function<CharSequence, Boolean> {
    override fun apply(t: CharSequence): Boolean = !t.isBlank()
}

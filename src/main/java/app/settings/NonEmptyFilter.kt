/*
 * Reports whether a PIN string has at least one character; whitespace counts as a character.
 */
package app.settings

import io.reactivex.functions.Function

object NonEmptyFilter : Function<String, Boolean> {

    override fun apply(pin: String): Boolean {
        return pin.isNotEmpty()
    }
}

/*
 * Reduces a string to its capitalized first character; empty input makes first() throw
 * NoSuchElementException.
 */
package app.glide.placeholder

object InitialsNormalizer : (String) -> String {

    override fun invoke(incoming: String): String {
        return incoming.capitalize().first().toString()
    }
}

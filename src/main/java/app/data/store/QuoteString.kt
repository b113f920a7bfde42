/*
 * Wraps an id in single quotes, so abc becomes 'abc'.
 */
package app.data.store

object QuoteString : (String) -> String {
    override fun invoke(id: String): String {
        return "'$id'"
    }
}

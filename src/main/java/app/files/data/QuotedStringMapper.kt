/*
 * Wraps text in single quotes, e.g. abc becomes 'abc'.
 */
package app.files.data

object QuotedStringMapper : (String) -> String {

    override fun invoke(text: String) = "'$text'"
}

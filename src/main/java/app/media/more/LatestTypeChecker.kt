/*
 * Case-insensitive check for the "latest" type, so "Latest" also matches.
 */
package app.media.more

object LatestTypeChecker : (String) -> Boolean {
    override fun invoke(type: String) = type.equals("latest", true)
}

/*
 * Returns true when the type is "latest", ignoring letter case.
 */
package app.media.more

object LatestTypeMatcher : (String) -> Boolean {
    override fun invoke(type: String) = type.equals("latest", true)
}

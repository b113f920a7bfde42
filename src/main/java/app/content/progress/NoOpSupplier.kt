/*
 * Background supplier that always returns null, so the theme color is used.
 */
package app.content.progress

object NoOpSupplier : Function0<Int?> {
    override fun invoke() = null
}

/*
 * Default empty-state listener that ignores every value it receives.
 */
package app.content.progress

object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}

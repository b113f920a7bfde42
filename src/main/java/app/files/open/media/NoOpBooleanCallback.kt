/*
 * Boolean callback that ignores its argument and does nothing.
 */
package app.files.open.media

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}

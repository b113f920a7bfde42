/*
 * Runs the wrapped action only when invoked with true. False does nothing.
 */
package app.provider.limits

class TariffBooleanCallback(
    private val action: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(next: Boolean) {
        if (next) action()
    }
}

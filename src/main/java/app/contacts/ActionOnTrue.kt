/*
 * Boolean callback that runs the wrapped action only when given true.
 */
package app.contacts

class ActionOnTrue(
    private val action: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(permitted: Boolean) {
        if (permitted) {
            action()
        }
    }
}

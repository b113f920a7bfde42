/*
 * Adapts a plain action to a Boolean callback that fires only on true.
 */
package app.contacts

class ActionOnTrueRetry(
    private val action: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(permitted: Boolean) {
        if (permitted) {
            action()
        }
    }
}

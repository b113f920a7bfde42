/*
 * Runs the stored no-argument action on true and ignores false.
 */
package app.contacts

class ActionOnTrueAlt(
    private val action: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(permitted: Boolean) {
        if (permitted) {
            action()
        }
    }
}

/*
 * Shared callback that does nothing, for places where no action is needed.
 */
package app.contacts.copy

object EmptyAction : () -> Unit {
    override fun invoke() {}
}

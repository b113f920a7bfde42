/*
 * Ignores its Unit value and asks the contacts tracker to update.
 */
package app.contacts.copy

class HideProgressAction(val presenter: ContactsCopyViewModel) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        presenter.contactsTracker.update()
    }
}

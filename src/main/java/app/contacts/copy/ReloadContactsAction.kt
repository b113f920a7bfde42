package app.contacts.copy

/**
 * Reloads by calling the view model's selected copy click handler.
 */
class ReloadContactsAction(val presenter: ContactsCopyViewModel) : () -> Unit {
    override fun invoke() = presenter.onSelectedCopyClick()
}

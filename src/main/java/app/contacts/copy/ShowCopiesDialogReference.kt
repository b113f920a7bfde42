package app.contacts.copy

/**
 * Callback that asks the view model to show the copies dialog.
 */
class ShowCopiesDialogReference(val presenter: ContactsCopyViewModel) : () -> Unit {
    override fun invoke() = presenter.showCopiesDialog()
}

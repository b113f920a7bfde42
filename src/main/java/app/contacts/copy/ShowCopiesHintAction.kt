package app.contacts.copy

/**
 * Passes the chosen boolean and the fixed dismissAfter flag to the view model's setWhatShowInCopy.
 */
class ShowCopiesHintAction(
        val presenter: ContactsCopyViewModel,
        val dismissAfter: Boolean
) : (Boolean) -> Unit {

    override fun invoke(whatShow: Boolean) {
        presenter.setWhatShowInCopy(whatShow, dismissAfter)
    }
}

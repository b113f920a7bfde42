package app.contacts.copy

/**
 * Retry callback that starts the download again through the error consumer's view model.
 */
class RetryDownloadAction(val parent: DownloadErrorConsumer<*>) : () -> Unit {
    override fun invoke() = parent.presenter.onDownloadContactsClick()
}

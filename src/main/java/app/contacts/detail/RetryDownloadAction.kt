package app.contacts.detail

/**
 * Retry callback that reloads the same contact by calling onLoadData with its stored ids.
 */
class RetryDownloadAction(
    private val parentHolder: ContactDetailViewModel,
    private val contactId: String,
    private val phoneId: String
) : () -> Unit {

    override fun invoke() {
        parentHolder.onLoadData(contactId, phoneId)
    }
}

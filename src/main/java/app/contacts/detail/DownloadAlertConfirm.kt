/*
 * Confirm action that downloads the handler's contact through its view model, using the contact
 * and phone ids.
 */
package app.contacts.detail

class DownloadAlertConfirm(
    private val downloadHolder: DownloadAlertHandler
) : () -> Unit {

    override fun invoke() {
        val contact = downloadHolder.contact
        downloadHolder.viewModel.downloadContact(contact.contactId, contact.phoneId)
    }
}

/*
 * Routes menu clicks: the download and delete-from-cloud items go to their view model handlers,
 * and any other id is ignored.
 */
package app.contacts.copy

import app.ui.callback.MenuItem2
import ru.telvolin.twomem.R

class ContactsCopyMenuAction(val presenter: ContactsCopyViewModel) : (MenuItem2) -> Unit {
    override fun invoke(menuItem2: MenuItem2) {
        when (menuItem2.id) {
            R.id.download -> presenter.onDownloadContactsClick()
            R.id.deleteFromCloud -> presenter.onDeleteCurrentCopyClick()
        }
    }
}

/*
 * Whatever result the dialog returns, pushes false into the view model's delete dialog result
 * stream.
 */
package app.contacts.copy

import android.os.Bundle
import app.ui.listener.OnResultListener

class ContactsDialogResultListener(val presenter: ContactsCopyViewModel) : OnResultListener {
    override fun onResult(result: Int, args: Bundle?) {
        presenter.deleteDialogResult.onNext(false)
    }
}

/*
 * Acts on a yes/no answer. On yes, it looks up the selected copy and shows a second dialog. A copy
 * from this device offers only replacing, while a copy from another device offers add, replace or
 * cancel.
 */
package app.contacts.copy

import ru.telvolin.twomem.R

class ReplaceConfirmHandler(private val presenter: ContactsCopyViewModel) : (Boolean) -> Unit {
    override fun invoke(yes: Boolean) {
        // A "no" answer, or the lack of a selected copy, shows nothing.
        if (!yes) return

        selectedCopyOf(presenter)?.let { copy ->
            if (copy.phoneId == presenter.resourcesProvider.deviceId()) {
                presenter.showAlert(
                    with(presenter.alertFactory) {
                        alertYesNo(
                            actionYes = replaceContactsFromThisDevice(copy, this@ReplaceConfirmHandler),
                            title = R.string.replace_contacts,
                            yes = R.string.common_yes,
                            no = R.string.common_no
                        )
                    }
                )
            } else {
                presenter.showAlert(
                    with(presenter.alertFactory) {
                        alertYesNo(
                            actionNeutral = replaceContacts(copy, this@ReplaceConfirmHandler),
                            actionYes = addContacts(copy, this@ReplaceConfirmHandler),
                            title = R.string.add_or_replace_contacts,
                            yes = R.string.common_add,
                            no = R.string.common_cancel,
                            neutral = R.string.common_replace
                        )
                    }
                )
            }
        }
    }
}

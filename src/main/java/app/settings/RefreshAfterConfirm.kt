/*
 * When the flag is true, it hands control to the presenter's unauthorized handling; when false, it
 * does nothing.
 */
package app.settings

class RefreshAfterConfirm(private val presenter: SettingsPresenter) : (Boolean) -> Unit {

    override fun invoke(valid: Boolean) {
        if (valid) {
            presenter.onUnauthorized()
        }
    }
}

/*
 * Exposes the presenter's refresh as a no-argument function callback.
 */
package app.settings

class RefreshAction(private val owner: SettingsPresenter) : () -> Unit {

    override fun invoke() {
        owner.refresh()
    }
}

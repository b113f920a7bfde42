/*
 * Wraps the presenter's offline-data clearing as a no-argument function for use as a callback.
 */
package app.settings

class ClearOfflineDataAction(private val owner: SettingsPresenter) : () -> Unit {

    override fun invoke() {
        owner.clearOfflineData()
    }
}

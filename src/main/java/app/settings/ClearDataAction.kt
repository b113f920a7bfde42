/*
 * Wraps the presenter's clear-data call as a no-argument function for use as a callback.
 */
package app.settings

class ClearDataAction(private val owner: SettingsPresenter) : () -> Unit {

    override fun invoke() {
        owner.clearData()
    }
}

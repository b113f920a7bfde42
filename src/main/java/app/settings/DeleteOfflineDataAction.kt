/*
 * When given true, it sends the offline-data deletion as a screen event and an analytics
 * conversion, then deletes the entries under the app's offline directory that the file predicate
 * accepts. When given false, nothing is tracked or deleted, so a confirmation result can be passed
 * straight in.
 */
package app.settings

import analytics.AnalyticsEvent
import app.offline.IsFilePredicate
import java.io.File

class DeleteOfflineDataAction(private val presenter: SettingsPresenter) : (Boolean) -> Unit {

    override fun invoke(valid: Boolean) {
        if (valid) {
            presenter.apply {
                sendEvent("udalit_oflain_dannye")
                analytics.tracker.track(
                    AnalyticsEvent(screen,
                        event = "esche",
                        eventAction = "confirmed",
                        eventLabel = "udalit_oflain_dannye",
                        eventContent = "conversions"
                    )
                )
                // Walk the offline directory and delete the entries accepted by the predicate
                val filesDir = offlineUseCase.resources.context.filesDir
                File(filesDir, "offline").walkTopDown()
                    .filter(IsFilePredicate)
                    .forEach(File::delete)
            }
        }
    }
}

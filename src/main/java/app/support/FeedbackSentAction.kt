/*
 * Handles a successful feedback send. It clears the saved draft, empties both input streams, logs
 * a conversion, shows a confirmation message and asks the dialog to close.
 */
package app.support

import analytics.AnalyticsEvent
import androidx.core.content.edit

class FeedbackSentAction(private val presenter: WriteToUsPresenter) : () -> Unit {

    override fun invoke() {
        with(presenter) {
            preferences.edit {
                remove("text_info")
                remove("text_email")
            }
            // Emptying the subjects is needed because onCleared saves non-blank subject values, so
            // already-sent text would otherwise be written back as a draft.
            textSubject.onNext("")
            emailSubject.onNext("")
            analytics.tracker.track(
                AnalyticsEvent(
                    screenKey = "/more/podderzhka",
                    event = "esche",
                    eventAction = "confirmed",
                    eventLabel = "napisat",
                    eventContent = "conversions",
                    linkText = "podderzhka"
                )
            )
            showMessage("Сообщение отправлено")
            sendEvent("close_self")
        }
    }
}

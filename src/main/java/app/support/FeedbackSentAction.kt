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
            textSubject.onNext("")
            emailSubject.onNext("")
            analytics.tracker.track(
                AnalyticsEvent(
                    screen = "/more/podderzhka",
                    type = "esche",
                    status = "confirmed",
                    section = "napisat",
                    action = "conversions",
                    textButton = "podderzhka"
                )
            )
            showMessage("Сообщение отправлено")
            event("close_self")
        }
    }
}

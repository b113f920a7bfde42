package app.settings

import analytics.AnalyticsEvent
import io.reactivex.functions.Action

class UnsubscribeAction(private val owner: SettingsPresenter) : Action {

    override fun run() {
        owner.run {
            event("otkluchit_uslugu")
            val tracker = analytics.tracker
            tracker.trackEvent("af_unsubscribe")
            tracker.track(
                AnalyticsEvent(screen,
                    type = "esche",
                    status = "confirmed",
                    section = "otkluchit_uslugu",
                    action = "callbacks",
                    position = "popup"
                )
            )
        }
        owner.onUnauthorized()
    }
}

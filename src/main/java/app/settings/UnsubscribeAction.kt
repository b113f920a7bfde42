/*
 * Runs when unsubscribing is confirmed. It sends the screen event, logs an unsubscribe event and a
 * popup callback to analytics, and then calls the presenter's unauthorized handling.
 */
package app.settings

import analytics.AnalyticsEvent
import io.reactivex.functions.Action

class UnsubscribeAction(private val owner: SettingsPresenter) : Action {

    override fun run() {
        owner.run {
            sendEvent("otkluchit_uslugu")
            val tracker = analytics.tracker
            tracker.trackEvent("af_unsubscribe")
            tracker.track(
                AnalyticsEvent(screen,
                    event = "esche",
                    eventAction = "confirmed",
                    eventLabel = "otkluchit_uslugu",
                    eventContent = "callbacks",
                    elementSecondary = "popup"
                )
            )
        }
        // This runs after the tracking calls, so the analytics events are made before control
        // passes to the unauthorized handler.
        owner.onUnauthorized()
    }
}

package app.di.factory

import analytics.AnalyticsEvent

class ConfirmAnalyticsAction(
    private val h: DuplicateRemovalHandler
) : () -> Unit {

    override fun invoke() {
        val event = AnalyticsEvent(
            screenName = h.owner.screenName,
            eventCategory = "optimizaciya",
            eventAction = "confirmed",
            eventLabel = "udalit_dublikaty",
            eventContext = "conversions",
            eventType = "popup"
        )
        h.owner.analytics.analytics.send(event)
    }

}

/*
 * Tracks an analytics event with fixed confirmed-popup labels, taking the screen key and tracker
 * from the handler's owning view model.
 */
package app.di.factory

import analytics.AnalyticsEvent

class ConfirmAnalyticsAction(
    private val h: DuplicateRemovalHandler
) : () -> Unit {

    override fun invoke() {
        val event = AnalyticsEvent(
            screenKey = h.owner.screen,
            event = "optimizaciya",
            eventAction = "confirmed",
            eventLabel = "udalit_dublikaty",
            eventContent = "popup"
        )
        h.owner.analytics.tracker.track(event)
    }

}

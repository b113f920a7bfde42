/*
 * Runs after a cache clear is confirmed. It logs the confirmation as an analytics conversion,
 * sends the matching screen event and resets the shown cache size.
 */
package app.settings

import analytics.AnalyticsEvent
import io.reactivex.functions.Action

class ClearCacheAction(private val owner: SettingsPresenter) : Action {

    override fun run() {
        owner.apply {
            analytics.tracker.track(
                AnalyticsEvent(screen,
                    event = "esche",
                    eventAction = "confirmed",
                    eventLabel = "ochistit_kesh",
                    eventContent = "conversions"
                )
            )
            sendEvent("ochistit_kesh")
            // Pushing 0 updates observers of the size subject directly, so the shown size drops to
            // zero.
            cacheSizeSubject.onNext(0L)
        }
    }
}

/*
 * Screen-view event: reports one fixed event name for the given screen key and marks the bundle as
 * a non-interaction.
 */
package analytics

import android.os.Bundle

class OpenScreenEvent(
    private val screenKey: String
) : IAnalyticsEvent {

    override fun fillBundle(data: Bundle): Bundle {
        data.putString("event", getEventName())
        data.putString("actionGroup", "non_interactions")
        return data
    }

    override fun getScreenKey() = screenKey

    override fun getEventName() = "mtsOpenScreen"
}

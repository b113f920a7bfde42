package analytics

import android.os.Bundle

/**
 * Событие действия пользователя для аналитики.
 */
data class AnalyticsEvent(
    @get:JvmName("screenKeyValue") val screenKey: String,
    val event: String,
    val eventAction: String,
    val eventLabel: String,
    val eventContent: String? = null,
    val elementSecondary: String? = null,
    val eventResult: String? = null,
    val eventLocation: String? = null,
    val linkText: String? = null,
    val productName: String? = null
) : IAnalyticsEvent {

    /**
     * Fills and returns the bundle it was given; no new bundle is created.
     */
    override fun fillBundle(data: Bundle): Bundle {
        // The "event" key always holds the fixed name, while the event field goes under
        // "eventCategory".
        data.putString("event", getEventName())
        data.putString("eventCategory", event)
        data.putString("eventAction", eventAction)
        data.putString("eventLabel", eventLabel)
        // Optional fields are put even when null, so their keys are always present.
        data.putString("eventContent", eventContent)
        data.putString("elementSecondary", elementSecondary)
        data.putString("eventResult", eventResult)
        data.putString("eventLocation", eventLocation)
        data.putString("linkText", linkText)
        data.putString("productName", productName)
        return data
    }

    override fun getEventName() = "vntEvent"

    override fun getScreenKey() = screenKey
}

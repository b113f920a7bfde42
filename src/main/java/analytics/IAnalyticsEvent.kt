/*
 * Contract letting AnalyticsManager.logEvent name, place and extend each event.
 */
package analytics

import android.os.Bundle

interface IAnalyticsEvent {
    fun fillBundle(data: Bundle): Bundle
    fun getEventName(): String
    fun getScreenKey(): String
}

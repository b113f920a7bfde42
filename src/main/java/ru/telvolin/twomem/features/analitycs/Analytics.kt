package ru.telvolin.twomem.features.analitycs

import analytics.AnalyticsManager
import analytics.IAnalyticsEvent

/**
 * Аналитика экранов: события действий пользователя уходят в [AnalyticsManager].
 */
class Analytics(private val manager: AnalyticsManager) {

    val tracker = Tracker()

    inner class Tracker {
        // Goes through logEvent; trackEvent uses the AppsFlyer path instead.
        fun track(event: IAnalyticsEvent) = manager.logEvent(event)

        /** Событие AppsFlyer */
        fun trackEvent(name: String) = manager.logAppsflyerEvent(name)
    }
}

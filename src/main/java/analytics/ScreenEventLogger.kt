/*
 * Builds events for fixed user actions and passes each to AnalyticsManager.logEvent, which sends
 * it in the background with the shared user and device fields. The caller's screen key also picks
 * the pageType through screenToPageType.
 */
package analytics

import javax.inject.Inject

class ScreenEventLogger @Inject constructor(
    private val analytics: AnalyticsManager
) {

    /**
     * The category comes from the caller, the action and label are fixed, and the optional label
     * is sent as eventResult.
     */
    fun logShare(screen: String, category: String, label: String?) {
        val event = AnalyticsEvent(
            screenKey = screen,
            event = category,
            eventAction = "element_tap",
            eventLabel = "podelitsya",
            eventResult = label
        )
        analytics.logEvent(event)
    }

    /**
     * buttonLocation and linkText are passed through so the same tap can be told apart by its
     * location.
     */
    fun logAddButtonTap(screen: String, category: String, buttonLocation: String, linkText: String?) {
        val event = AnalyticsEvent(
            screenKey = screen,
            event = category,
            eventAction = "button_tap",
            eventLabel = "dobavit",
            eventLocation = buttonLocation,
            linkText = linkText
        )
        analytics.logEvent(event)
    }

    /**
     * Records an offline gallery upload failure; eventContext is sent as linkText.
     */
    fun logGalleryUploadFail(screen: String, eventContext: String) {
        val event = AnalyticsEvent(
            screenKey = screen,
            event = "galereya",
            eventAction = "element_switch",
            eventLabel = "oflain",
            eventResult = "fail",
            linkText = eventContext
        )
        analytics.logEvent(event)
    }

    fun logOnboardingClose(screen: String) {
        // The AppsFlyer event is sent at once on this thread, before the Firebase event is queued.
        analytics.logAppsflyerEvent("af_onboarding_finish")
        val event = AnalyticsEvent(
            screenKey = screen,
            event = "onboarding",
            eventAction = "element_tap",
            eventLabel = "zakryt"
        )
        analytics.logEvent(event)
    }

}

/*
 * After a delete, logs an analytics tap event and hides progress. When the deleted id is the key
 * the screen currently shows, it closes the screen with result 0.
 */
package app.files.selection

import analytics.AnalyticsEvent
import io.reactivex.functions.Consumer

class AfterDeleteConsumer<T>(
    val fragment: BaseViewModel,
    val type: String) : Consumer<T> {

    override fun accept(deletedContentId: T) {
        // The emitted value must be a String id; any other type throws ClassCastException here.
        val deletedItem = deletedContentId as String
        fragment.analytics.tracker.trackEvent(
            AnalyticsEvent(
                screen = fragment.screenName(),
                category = "faily",
                action = "element_tap",
                label = "udalit",
                eventContext = "popup",
                contentType = if (type == "folder") "papka" else "fail"
            )
        )
        fragment.hideProgress()
        if (deletedItem == fragment.currentKey()) {
            fragment.closeWithResult(0)
        }
        fragment.hideProgress()
    }
}

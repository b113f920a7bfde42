/*
 * Rx action that logs a favorite-switch analytics event, choosing the event context from the
 * item's current favorite flag, then pushes the page position again so observers of the current
 * item receive it anew.
 */
package app.media.more

import analytics.AnalyticsEvent
import app.gallery.model.MediaItem
import io.reactivex.functions.Action

internal class FavoriteAnalyticsAction(
    private val item: MediaItem,
    private val viewModel: ShowMoreMediaViewModel,
    private val position: Int
) : Action {

    override fun run() {
        val selected = if (item.isFavorite) {
            "dobavit"
        } else {
            "ubrat"
        }
        viewModel.screenEventLogger().tracker.track(
            AnalyticsEvent(viewModel.screen(), "galereya", "element_switch", "izbrannoe",
                eventContent = "fail", eventContext = selected))
        viewModel.currentItem.onNext(position)
    }

}

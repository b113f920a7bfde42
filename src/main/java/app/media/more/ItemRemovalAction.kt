/*
 * Drops each item's player from the holder, then tracks one analytics event.
 */
package app.media.more

import analytics.AnalyticsEvent
import app.gallery.model.MediaItem
import io.reactivex.functions.Action

class ItemRemovalAction(
	private val viewModel: ShowMoreMediaViewModel,
	private val items: Collection<MediaItem>
) : Action {

	override fun run() {
		// Items lacking a player entry are skipped; the event below is tracked once, even when
		// items is empty.
		items.forEach { item ->
			viewModel.showMediaItemHolder.players.remove(item.itemId)?.a()
		}
		viewModel.analytics.track(
			AnalyticsEvent(
				screenName = viewModel.screenName,
				screenClass = "galereya",
				eventTappedType = "element_tap",
				actionLabel1 = "udalit",
				analyticsResult = "fail"
			)
		)
	}
}

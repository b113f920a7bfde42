/*
 * Deferred task that hands the captured items to the view model's deleteItems when invoked.
 */
package app.media.more

import app.gallery.model.MediaItem

class RemoveItemsTask(
	private val viewModel: ShowMoreMediaViewModel,
	private val items: Collection<MediaItem>
) : () -> Unit {

	override fun invoke() {
		viewModel.deleteItems(items)
	}
}

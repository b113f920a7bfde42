/*
 * Handles a confirmation answer: true sends its one item to trash through the view model, false
 * does nothing.
 */
package app.media.more

import app.gallery.model.MediaItem

internal class DeleteItemsConfirmHandler(
    private val viewModel: ShowMoreMediaViewModel,
    private val item: MediaItem
) : ((Boolean) -> Unit) {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            viewModel.toTrash(listOf(item))
        }
    }

}

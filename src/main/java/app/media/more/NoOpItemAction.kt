package app.media.more

import app.gallery.model.MediaItem2

/**
 * Item callback that ignores its item, for when no action applies.
 */
object NoOpItemAction : (MediaItem2) -> Unit {
    override fun invoke(item: MediaItem2) {
        // No operation
    }
}

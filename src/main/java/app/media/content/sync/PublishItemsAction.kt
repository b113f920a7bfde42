package app.media.content.sync

import app.gallery.model.MediaItem2

/**
 * Action that publishes items through the presenter's publisher.
 *
 * @property presenter The presenter used to publish items
 * @property items The items to be published
 */
internal class PublishItemsAction(
    private val presenter: MediaContentBase,
    private val items: List<MediaItem2>
) : () -> Unit {

    override fun invoke() {
        // The publisher is fetched when this runs, not when the action is created.
        presenter.publisher().publish(items)
    }
}

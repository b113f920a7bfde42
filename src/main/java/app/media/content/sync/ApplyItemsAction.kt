package app.media.content.sync

import app.gallery.model.MediaItem2

/**
 * Action that applies items to the presenter.
 *
 * @property presenter The presenter to apply items to
 * @property items The items to be applied
 * @property reload Flag passed on to [MediaContentBase.applyItems]
 */
internal class ApplyItemsAction(
    private val presenter: MediaContentBase,
    private val items: Collection<MediaItem2>,
    private val reload: Boolean
) : () -> Unit {

    /**
     * The reload flag is forwarded unchanged, and the presenter decides what it means.
     */
    override fun invoke() {
        presenter.applyItems(items, reload)
    }
}

package app.media.content.sync

import app.gallery.model.MediaItem2

/**
 * Applies the items and updates the presenter's state when invoked with true.
 *
 * @property presenter The presenter used to apply items and update state
 * @property items The list of items to apply
 * @property reload Flag passed on to [MediaContentBase.applyItems]
 */
internal class SyncResultHandler(
    private val presenter: MediaContentBase,
    private val items: List<MediaItem2>,
    private val reload: Boolean
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // On false nothing happens and the presenter state is left untouched.
        if (success) {
            // Items are applied directly here, whereas ScheduleListUpdateHandler hands publishing
            // to the scheduler executor.
            presenter.applyItems(items, reload)
            presenter.updateState()
        }
    }
}

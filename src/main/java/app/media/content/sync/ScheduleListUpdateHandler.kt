package app.media.content.sync

import app.gallery.model.MediaItem2

/**
 * Schedules publishing of the items and updates the presenter's state when invoked with true.
 *
 * @property presenter The presenter used to schedule items and update state
 * @property items The list of items to publish
 */
internal class ScheduleListUpdateHandler(
    private val presenter: MediaContentBase,
    private val items: List<MediaItem2>
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // On false neither call runs. On true, updateState is called right after scheduling,
        // without waiting for the publish to run.
        if (success) {
            presenter.baseSchedulerExecutor.schedule(PublishItemsAction(presenter, items))
            presenter.updateState()
        }
    }
}

/*
 * Action that logs an analytics tap event for deleting a folder, marks the presenter's album as
 * deleted and exits the screen.
 */
package app.media.album.show

import app.album.data.Album
import analytics.AnalyticsEvent
import io.reactivex.functions.Action

class DeleteAlbumAction(
    private val presenter: ShowAlbumViewModel,
    private val album: Album
) : Action {

    override fun run() {
        with(presenter) {
            analytics().tracker.track(
                AnalyticsEvent(
                    screen = screen,
                    category = "galereya",
                    action = "element_tap",
                    actionSubject = "udalit",
                    context = "popup",
                    name = "papka"
                )
            )
            // The flag is set before exit(0), so it is already true when the exit runs.
            isAlbumDeleted = true
            exit(0)
        }
    }
}

/*
 * When the result is true, passes the captured items to the outer offline-click handler with
 * false; when it is false, nothing happens.
 */
package app.media.content.sync

import app.gallery.model.MediaItem2
import app.media.content.sync.TrackMediaItemViewModel

class ReloadListHandler(private val owner: TrackMediaItemViewModel.Handler, private val items: List<MediaItem2>) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) owner.outer.onOfflineClick(false, items)
    }
}

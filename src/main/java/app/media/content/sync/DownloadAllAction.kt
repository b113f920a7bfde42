/*
 * Downloads all given items through the owner's downloader; the cast throws unless the owner is a
 * TrackMediaItemViewModel.
 */
package app.media.content.sync

import app.gallery.model.MediaItem2
import app.media.content.sync.TrackMediaItemViewModel

class DownloadAllAction(private val owner: MediaActionsOwner, private val items: List<MediaItem2>) : () -> Unit {
    override fun invoke() {
        (owner as TrackMediaItemViewModel).downloader.download(items)
    }
}

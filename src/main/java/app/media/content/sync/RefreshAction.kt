/*
 * Packages a no-argument callback that calls the owner's offline click handler with false and the
 * captured items.
 */
package app.media.content.sync

import app.gallery.model.MediaItem2

internal class RefreshAction(
    private val owner: MediaItemActions,
    private val items: List<MediaItem2>
) : () -> Unit {
    override fun invoke() {
        owner.onOfflineClick(false, items)
    }
}

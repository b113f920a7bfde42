/*
 * Receives the picker's result and saves a new album with the picked items, or restores the source
 * view mode when no item list came back.
 */
package app.album.add

import app.gallery.model.MediaItem2
import app.ui.base.ViewMode

internal class ItemsLoadedHandler(val owner: AddAlbumViewModel, val albumName: String, val source: ViewMode) :
    (ArrayList<MediaItem2>?, ArrayList<String>?) -> Unit {
    override fun invoke(items: ArrayList<MediaItem2>?, paths: ArrayList<String>?) {
        val prepareMediaItem = items
        // The album is created with no content and the picked items go to saveAlbum separately; an
        // empty non-null list still counts as a result.
        if (prepareMediaItem != null) {
            owner.saveAlbum(
                owner.createAlbumUseCase.createAlbum(
                    albumName,
                    emptyList()
                ), albumName, prepareMediaItem
            )
        } else {
            owner.resultsRelay.onNext(source)
        }
    }
}

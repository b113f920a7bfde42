/*
 * Handles the result of the gallery screen opened from the source menu: it creates the album from
 * the returned items, or otherwise falls back to the previous view mode.
 */
package app.album.add

import android.os.Bundle
import app.gallery.model.MediaItem2

internal class AlbumResultHandler(val owner: MenuItemClickHandler) : (Int, Bundle?) -> Unit {
    override fun invoke(resultCode: Int, bundle: Bundle?) {
        val items = bundle?.getParcelableArrayList<MediaItem2>("Extras key - data")
        if (bundle != null && items != null) {
            // The owner chain runs MenuItemClickHandler, then GalleryEmptyHandler, then
            // AddAlbumViewModel, reusing the album name and source.
            val handler = owner.owner
            handler.owner.saveAlbum(
                handler.owner.createAlbumUseCase.createAlbum(
                    handler.albumName,
                    items
                ),
                handler.albumName,
                emptyList()
            )
        } else {
            // A missing bundle or item list republishes the original source mode.
            owner.owner.owner.resultsRelay.onNext(owner.owner.source)
        }
    }
}

/*
 * Defers a save: invoking it hands the pending album Single, name and items unchanged to the
 * presenter's doSaveAlbum.
 */
package app.album.add

import app.album.data.Album
import app.gallery.model.MediaItem
import io.reactivex.Single

internal class SaveAlbumAction(
    val owner: AddAlbumPresenter,
    val source: Single<Album>,
    val albumName: String,
    val items: List<MediaItem>
) :
    () -> Unit {
    override fun invoke() {
        owner.doSaveAlbum(source, albumName, items)
    }
}

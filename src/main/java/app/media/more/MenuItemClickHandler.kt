/*
 * Handles a menu choice for one media item. "Delete from album" removes it from the given album,
 * "delete from cloud" deletes it alone, and other ids do nothing.
 */
package app.media.more

import app.album.data.Album
import app.gallery.model.MediaItem2
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.R

class MenuItemClickHandler(
    private val itemViewModel: ShowMoreMediaViewModel,
    private val item: MediaItem2,
    private val album: Album,
) : (MenuItem2) -> Unit {

    override fun invoke(menuItem: MenuItem2) {
        when (menuItem.id) {
            R.id.deleteFromAlbum ->
                itemViewModel.deleteFromAlbum(album, item)
            R.id.deleteFromCloud ->
                itemViewModel.deleteItems(listOf(item))
        }
    }
}

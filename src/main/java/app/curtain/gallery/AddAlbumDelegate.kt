/*
 * Binds the add album entry of a list to its own layout, and passes the listener to the base track
 * delegate as its item callback.
 */
package app.curtain.gallery

import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.R

class AddAlbumDelegate(listener: OnItemClickListener<BaseListItem>) :
    TrackItemDelegate<AddAlbumItem>(itemCallback = listener) {

    override fun isForItem(item: BaseListItem): Boolean = item is AddAlbumItem

    override fun layoutRes(): Int = R.layout.list_item_add_curtain_album
}

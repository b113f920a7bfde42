/*
 * On a click, hands the whole item list and the clicked position to the PagingSource's
 * insertItems.
 */
package app.tracks.list

import app.paging.PagingSource
import app.ui.decoration.BaseListItem
import app.ui.decoration.ItemClickListener

class TrackItemsClickListener(
    private val presenter: PagingSource<*>
) : ItemClickListener<BaseListItem> {
    override fun onItemsClick(items: List<BaseListItem>, position: Int) {
        presenter.insertItems(items, position)
    }
}

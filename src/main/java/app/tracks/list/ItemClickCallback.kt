/*
 * TrackItemDelegate.onBindView calls this callback with the item bound to the clicked holder.
 */
package app.tracks.list

import app.ui.decoration.BaseListItem

interface ItemClickCallback {
    fun onItemSelected(item: BaseListItem)
}

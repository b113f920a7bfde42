/*
 * Fallback selection lookup that gives every trash item a new default SelectionInfo.
 */
package app.bucket.trash

import app.gallery.model.SelectionInfo

object DefaultSelectionInfoProvider : Function1<TrashListItem, SelectionInfo> {
    override fun invoke(it: TrashListItem): SelectionInfo = SelectionInfo()
}

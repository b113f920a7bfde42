/*
 * Forwards a long press to the presenter with the item and the holder's adapter position read at
 * press time.
 */
package app.di.factories

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder

class ItemLongClickListener(
    private val holder: LayoutContainerViewHolder,
    private val presenter: FilePreviewDelegate,
    private val item: BaseListItem,
    items: List<BaseListItem>
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        presenter.onLongClick(item, holder.adapterPosition)
        // Returning true consumes the event, so no ordinary click follows the long press.
        return true
    }
}

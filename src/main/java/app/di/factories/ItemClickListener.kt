/*
 * Forwards a row click to the presenter with the item and the holder's adapter position, which is
 * read at click time rather than at bind time.
 */
package app.di.factories

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder

class ItemClickListener(
    private val holder: LayoutContainerViewHolder,
    private val presenter: FilePreviewDelegate,
    private val item: BaseListItem,
    items: List<BaseListItem>
) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.onClick(item, holder.adapterPosition)
    }
}

/*
 * Forwards a click on a section header action to the delegate's onActionClick.
 */
package app.di.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.toolbar.holder.LayoutContainerViewHolder

class SectionActionClickListener(
    private val holder: LayoutContainerViewHolder,
    private val delegate: MediaSectionAdapterDelegate,
    private val item: MediaSectionItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The position is read at click time, and NO_POSITION, as after the row is removed, drops
        // the click.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            delegate.onActionClick(item, holder.adapterPosition)
        }
    }
}

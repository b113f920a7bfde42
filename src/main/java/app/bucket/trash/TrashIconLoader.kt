/*
 * Puts the item's icon resource, if it has one, into the row's icon view; it serves as the handler
 * for a failed Glide load.
 */
package app.bucket.trash

import android.widget.ImageView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder

class TrashIconLoader(
    private val holder: LayoutContainerViewHolder,
    private val item: TrashListItem
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        item.iconRes?.let {
            holder.containerView.findViewById<ImageView>(ResourceIds.trashItemIcon).apply {
                setImageResource(it)
            }
        }
        // Returning true tells Glide the failure is already handled.
        return true
    }
}

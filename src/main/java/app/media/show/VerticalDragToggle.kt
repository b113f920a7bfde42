/*
 * Applies a vertical drag decision to the dialog's items pager, and does nothing when the dialog
 * has no view or the pager is absent.
 */
package app.media.show

import app.core.ResourceIds
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager
import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog

class VerticalDragToggle(private val owner: BaseShowMediaDialog<*>) : (Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        owner
            .view
            ?.findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer)
            ?.isVerticalDragAllowed = allow
    }
}

package app.media.show

import app.core.ResourceIds
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager

class VerticalDragToggle(private val owner: MediaDialogBinding) : (Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        owner
            .dialog
            .view
            ?.findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer)
            ?.isVerticalDragAllowed = allow
    }
}

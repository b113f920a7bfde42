/*
 * Turns vertical dragging of the host view's itemsContainer pager on or off; does nothing when the
 * host has no view.
 */
package app.files.open.media

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager

class PagerDragToggleAction(
    private val owner: TariffFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val list = owner.host.view?.findViewById<MultiTouchRecyclerPager>(R.id.itemsContainer)
        list?.isVerticalDragAllowed = value
    }
}

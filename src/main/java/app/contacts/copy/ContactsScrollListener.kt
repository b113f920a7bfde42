/*
 * On each scroll, unless fast scroll is locked, shows the fast scroller and schedules it to hide
 * after a pause. It then reports the first visible row to the view model's tracker.
 */
package app.contacts.copy

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.recyclerviewfastscroll.FastScroller
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class ContactsScrollListener(
        val recyclerView: RecyclerView,
        val hideScroller: Runnable,
        val fragment: ContactsCopyFragment
) : (RecyclerView, Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, dy: Int) {
        if (!fragment.isFastScrollLocked) {
            // Removing the pending hide first restarts the timer, so the scroller hides only 2000
            // ms after the last scroll event.
            this.recyclerView.handler.removeCallbacks(hideScroller)
            this.recyclerView.handler.postDelayed(hideScroller, 2000L)
            val fastScroller = fragment.requireView().findViewById<FastScroller>(ResourceIds.fastscroll)
            fastScroller.show()
            val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            fragment.viewModel.contactsTracker.obtainPosition(first)
        }
    }
}

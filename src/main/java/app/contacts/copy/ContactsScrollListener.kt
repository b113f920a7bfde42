package app.contacts.copy

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.di.providers.show
import ru.telvolin.recyclerviewfastscroll.FastScroller
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class ContactsScrollListener(
        val recyclerView: RecyclerView,
        val hideScroller: Runnable,
        val fragment: ContactsCopyFragment
) : (recyclerView: RecyclerView, dy: Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, dy: Int) {
        if (!fragment.isFastScrollLocked) {
            this.recyclerView.handler.removeCallbacks(hideScroller)
            this.recyclerView.handler.postDelayed(hideScroller, 2000L)
            val fastScroller = fragment.findCachedViewById(ResourceIds.fastscroll) as FastScroller
            fastScroller.show()
            val first = (recyclerView.layoutManager as LinearLayoutManager).t()
            (fragment.presenter as ContactsCopyViewModel).contactsTracker.scrollHandler.changeContent(first, dy)
        }
    }
}

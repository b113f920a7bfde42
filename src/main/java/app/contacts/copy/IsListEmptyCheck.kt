/*
 * True only when row 0 of the items list is fully visible; an empty list reports -1 and so gives
 * false.
 */
package app.contacts.copy

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class IsListEmptyCheck(val fragment: ContactsCopyFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        // Needs the fragment's view, since requireView throws without it.
        val itemsContainer = fragment.requireView().findViewById<RecyclerView>(ResourceIds.itemsContainer)
        val layoutManager = itemsContainer.layoutManager as LinearLayoutManager
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }
}

/*
 * Starts restoring a contact history entry when its row is clicked, showing a loading state first.
 */
package app.contacts.copy

import restore.contacts.list.items.InnerExpandedStoryContactListItem
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class ContactItemClickAction(val holder: ContactsCopyFragment) : (InnerExpandedStoryContactListItem, Int) -> Unit {

    override fun invoke(item: InnerExpandedStoryContactListItem, position: Int) {
        item.isLoading = true
        // Only the clicked row is redrawn, so its loading flag shows before the restore request
        // starts.
        holder.storyAdapter.notifyItemChanged(position)
        holder.viewModel.restoreHistory(item.itemId, item.versionId)
    }
}

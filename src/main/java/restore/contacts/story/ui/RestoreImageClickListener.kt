package restore.contacts.story.ui

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder
import restore.contacts.list.items.InnerExpandedStoryContactListItem

/**
 * Нажатие на кнопку восстановления контакта из истории.
 */
class RestoreImageClickListener(
    private val holder: LayoutContainerViewHolder,
    private val delegate: ContactStoryElementDelegate,
    private val item: InnerExpandedStoryContactListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The position is read at click time. It can be RecyclerView.NO_POSITION (-1) if the
        // holder was removed.
        delegate.restoreClickListener(item, holder.adapterPosition)
    }
}

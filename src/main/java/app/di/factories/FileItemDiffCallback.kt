package app.di.factories

import androidx.recyclerview.widget.DiffUtil
import app.paging.PlaceHolder
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem

internal class FileItemDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {
    /**
     * Placeholders always match, other items match by id
     */
    override
    /**
     * An old placeholder matches any new item, so loaded data replaces it as a change rather than
     * a remove and insert.
     */
    fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem) =
        (oldItem is PlaceHolder) || (oldItem.itemId == newItem.itemId)

    /**
     * Items match by equality
     */
    override
    fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem) = oldItem == newItem
}

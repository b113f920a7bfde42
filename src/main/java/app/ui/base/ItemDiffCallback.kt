/*
 * Tells DiffUtil how to compare list items: two items count as the same when they are equal, and
 * their contents count as the same when their itemId values are equal.
 */
package app.ui.base

import androidx.recyclerview.widget.DiffUtil
import app.ui.decoration.BaseListItem

open class ItemDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean = oldItem.itemId == newItem.itemId
}

/*
 * Compares a fixed item to list items: by created time first, then by itemId with operands
 * swapped.
 */
package app.di.data

import app.gallery.model.MediaItem2

class ItemComparator(private val item: MediaItem2) : (MediaItem2) -> Int {
  override fun invoke(itemInList: MediaItem2): Int {
    val created = item.created.compareTo(itemInList.created)
    // On equal created times the swapped itemId comparison puts higher ids first.
    return if (created != 0) created
    else itemInList.itemId.compareTo(item.itemId)
  }
}

package app.di.data

import app.gallery.model.MediaItem

class ItemComparator(private val item: MediaItem) : (MediaItem) -> Int {
  override fun invoke(itemInList: MediaItem): Int {
    val created = item.created.compareTo(itemInList.created)
    return if (created != 0) created
    else itemInList.itemId.compareTo(item.itemId)
  }
}

package app.data.store

import app.gallery.model.MediaItem
import java.util.concurrent.Callable

class LoadItemsCallable(val repository: MediaRepository) : Callable<List<MediaItem>> {
    override fun call(): List<MediaItem> {
        return repository.itemsFromCursor(repository.queryItems(
            "date_added DESC, _id ASC", ""))
    }
}

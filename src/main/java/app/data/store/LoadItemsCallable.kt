/*
 * When called, loads repository items newest first by date_added, breaking ties by ascending _id.
 */
package app.data.store

import app.gallery.model.MediaItem2
import java.util.concurrent.Callable

class LoadItemsCallable(val repository: MediaRepository) : Callable<List<MediaItem2>> {
    override fun call(): List<MediaItem2> {
        return repository.getItems(repository.buildSelection(
            "date_added DESC, _id ASC", ""))
    }
}

/*
 * Removes every in-cloud id from the owner's checked items and returns the media removed; the
 * second input only triggers the work.
 */
package app.di.data

import app.gallery.model.MediaItem2
import io.reactivex.functions.BiFunction

class RemoveAlbumsCombiner(
    private val owner: MediaAddViewModel
) : BiFunction<Set<String>, Any, List<MediaItem2>> {

    override fun apply(
        inCloud: Set<String>,
        emission: Any
    ): List<MediaItem2> {
        val removed = mutableListOf<MediaItem2>()

        inCloud.forEach { id ->
            this.owner.checkedItems.remove(id)?.let { removed.add(it) }
        }

        // Notifies of a selection change only when at least one item was actually removed.
        if (removed.isNotEmpty())  {
            this.owner.callNotifySelectedChanged()
        }

        return removed
    }
}

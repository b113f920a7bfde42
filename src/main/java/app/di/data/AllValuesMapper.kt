/*
 * Ignores the incoming integer and snapshots the owner's checked items into a new list on each
 * emission.
 */
package app.di.data

import app.gallery.model.MediaItem2
import io.reactivex.functions.Function

class AllValuesMapper(
    private val owner: MediaAddViewModel
) : Function<Int, List<MediaItem2>> {

    override fun apply(emission: Int) = this.owner.checkedItems.values.toList()
}

/*
 * Maps a list position to whether its item counts as favorite for the view model's selection, and
 * gives false when no item exists there.
 */
package app.media.more

import io.reactivex.functions.Function

class ItemSelectedMapper(private val owner: ShowMoreMediaViewModel) : Function<Int, Boolean> {

    override fun apply(pos: Int): Boolean {
        val item = owner.getMediaItem(pos)
        return item?.isFavorite(owner.selection) ?: false
    }
}

/*
 * Maps a list position to true only when an item exists there and is an image.
 */
package app.media.more

import io.reactivex.functions.Function

class ItemVisibilityMapper(private val owner: ShowMoreMediaViewModel) : Function<Int, Boolean> {

    override fun apply(pos: Int): Boolean {
        return owner.getMediaItem(pos)?.isImage() ?: false
    }
}

/*
 * Holds the title of one section header and the media items under it, as one entry of the
 * BaseListItem list.
 */
package app.di.services

import app.ui.decoration.BaseListItem
import app.gallery.model.MediaItem2

class MediaSectionItem(val title: CharSequence, val items: MutableList<MediaItem2> = mutableListOf()) : BaseListItem {

    /**
     * The id is the title text, so two sections with equal titles count as the same item for
     * diffing.
     */
    override val itemId: String = title.toString()

    /**
     * Equality and the hash both cover the title and the items, so changing the mutable items list
     * changes both results.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MediaSectionItem -> false
            title != other.title -> false
            items != other.items -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaSectionItem(title=$title, items=$items)"
    }
}

/*
 * Phone album list item with media, cover Uri and mutable checked count.
 */
package app.di.data

import android.net.Uri
import app.gallery.model.MediaItem2
import app.ui.decoration.BaseListItem

data class PhoneAlbum(
    override val itemId: String,
    val name: String,
    val items: List<MediaItem2>,
    val image: Uri,
    var checkedItems: Int
) : BaseListItem {

    /**
     * Applies a signed delta clamped at zero, e.g. 2 plus -5 gives 0.
     */
    fun addChecked(count: Int) {
        this.checkedItems = maxOf(0, this.checkedItems + count)
    }
}

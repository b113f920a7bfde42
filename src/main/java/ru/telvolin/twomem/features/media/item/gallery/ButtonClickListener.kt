/*
 * Routes a gallery button click to the GalleryFragment viewModel, picking the action by kind;
 * fragment is stored as Any and cast on every click, and any other kind throws
 * NullPointerException.
 */
package ru.telvolin.twomem.features.media.item.gallery

import android.os.Bundle
import android.view.View
import app.gallery.model.MediaItem2

class ButtonClickListener(
    val kind: Int,
    val fragment: Any
) : View.OnClickListener {

    // kind 0 is the add button, kind 1 passes the current items on to the next screen
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment as GalleryFragment).viewModel.onAddClick()
            1 -> {
                val presenter = (fragment as GalleryFragment).viewModel
                val bundle = Bundle()
                // Only MediaItem2 entries of selectedItems go into the bundle; other types are
                // dropped.
                val items = presenter.selectedItems.filterIsInstance<MediaItem2>()
                bundle.putParcelableArrayList("Extras key - data", ArrayList(items))
                presenter.onResult(-1, bundle, true)
            }
            else -> throw NullPointerException()
        }
    }
}

/*
 * Forwards gallery item clicks to the GalleryFragment viewModel, with kind choosing the
 * plain-click or long-click path; any other kind throws NullPointerException.
 */
package ru.telvolin.twomem.features.media.item.gallery

import android.view.View
import app.ui.listener.OnItemClickListener
import app.gallery.model.MediaItem2
import ru.telvolin.twomem.common.extensions.vibrate

class ItemActionListener(
    val kind: Int,
    val fragment: Any
) : OnItemClickListener<MediaItem2> {

    // kind 0 selects the item, kind 1 runs the alternative item action
    override fun onItemClick(view: View?, item: MediaItem2?, position: Int) {
        when (kind) {
            0 -> (fragment as GalleryFragment).viewModel.onItemClick(item as MediaItem2, position)
            1 -> {
                // Vibrates only when selection mode is not already on, and skips vibrating when
                // the fragment has no context; onItemLongClick runs in every case.
                if (!(fragment as GalleryFragment).viewModel.isInSelectionMode()) {
                    val context = fragment.context
                    if (context != null) {
                        context.vibrate()
                    }
                }
                fragment.viewModel.onItemLongClick(item as MediaItem2, position)
            }
            else -> throw NullPointerException()
        }
    }
}

package ru.telvolin.twomem.features.media.item.gallery

import android.view.View
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.features.media.item.MediaItem
import ru.telvolin.twomem.features.media.item.MediaListItem

class ItemActionListener(
    val kind: Int,
    val fragment: Any
) : OnItemClickListener<MediaListItem> {

    // kind 0 selects the item, kind 1 runs the alternative item action
    override fun onItemClick(view: View?, item: MediaListItem?, position: Int) {
        when (kind) {
            0 -> (fragment as GalleryFragment).presenter.onItemSelect(item as MediaItem, position)
            1 -> {
                if (!(fragment as GalleryFragment).presenter.isSelectionEnabled()) {
                    val context = fragment.context
                    if (context != null) {
                        x.a.a.a.x0.m.j1.b.a(context)
                    }
                }
                fragment.presenter.onItemLongClick(item as MediaItem, position)
            }
            else -> throw NullPointerException()
        }
    }
}

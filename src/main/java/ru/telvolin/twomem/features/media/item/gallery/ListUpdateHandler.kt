/*
 * List-update callback for GalleryFragment that ignores the list contents and, by kind, clears the
 * refresh state or redraws item decorations.
 */
package ru.telvolin.twomem.features.media.item.gallery

import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem

class ListUpdateHandler(
    val kind: Int,
    val fragment: Any
) : (List<BaseListItem>) -> Unit {

    // kind 0 stops the refresh indicator, kind 1 redraws the list decorations
    override fun invoke(list: List<BaseListItem>) {
        when (kind) {
            0 -> (fragment as GalleryFragment).refreshLayout.isRefreshing = false
            // requireView() throws when the fragment has no view, so this must run while the view
            // exists.
            1 -> ((fragment as GalleryFragment).requireView().findViewById(R.id.itemsContainer) as RecyclerView)
                .invalidateItemDecorations()
            else -> throw NullPointerException()
        }
    }
}

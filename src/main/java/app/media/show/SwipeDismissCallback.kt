/*
 * Lets the user swipe a page away to close the media dialog. While the page is dragged, the dialog
 * background fades with the vertical offset. A completed swipe stops video playback and then exits
 * through the router, and move gestures are refused.
 */
package app.media.show

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.files.open.media.VideoDelegate.VideoViewHolder
import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog

class SwipeDismissCallback(
    private val dialog: BaseShowMediaDialog<*>,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /** We're not using move gesture. */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Alpha falls linearly with the downward offset; in a 2000 px list, a dY of 500 gives 0.75
        // and a dY of 2000 gives 0.
        val alpha = (recyclerView.height - dY) / recyclerView.height
        dialog.view?.findViewById<View>(ResourceIds.backgroundView)?.alpha = alpha
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Pause video if one was being played
        if (viewHolder is VideoViewHolder) {
            viewHolder.player.playWhenReady = false
        }
        dialog.viewModel.router.exit()
    }
}

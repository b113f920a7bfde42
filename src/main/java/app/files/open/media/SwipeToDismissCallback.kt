/*
 * Item touch callback for the media dialog's list. Moves are never accepted. A completed swipe
 * calls dialog.a(false, false). Each drawing pass fades the dialog's background view by the item's
 * vertical offset. The drag and swipe directions come from the constructor and go straight to
 * SimpleCallback.
 */
package app.files.open.media

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.open.media.ShowMediaFileDialog

class SwipeToDismissCallback(
    private val dialog: ShowMediaFileDialog,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Always returns false, so items are never reordered.
     */
    override fun a(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun a(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        dialog.a(false, false)
    }

    override fun a(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val adjustedDy = recyclerView.height - dY

        val backgroundView = dialog.view?.findViewById<View>(R.id.backgroundView)
        // The alpha falls as the item moves down: a height of 1000 and a dY of 250 give 750 / 1000
        // = 0.75. With no dialog view, no fade is applied.
        backgroundView?.alpha = adjustedDy / recyclerView.height
    }

}

/*
 * Gives album grid cells uneven horizontal margins by rewriting each visible child's
 * GridLayoutManager margins while drawing, instead of supplying offsets through getItemOffsets.
 * Even adapter positions get the wide spacing_6 margin at the start and the narrow spacing_2
 * margin at the end, and odd positions get the reverse, which fits a two-column grid.
 */
package app.albums.list

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.common.extensions.childViews
import ru.telvolin.twomem.R

class AlbumGridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val largeSpacing = context.resources.getDimensionPixelOffset(R.dimen.spacing_6)
    private val smallSpacing = context.resources.getDimensionPixelOffset(R.dimen.spacing_2)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (childView in parent.childViews()) {
            val lp = childView.layoutParams as? GridLayoutManager.LayoutParams ?: continue
            // Children without a valid adapter position, where NO_POSITION is -1, for example
            // during removal animations, are skipped.
            val position = parent.getChildAdapterPosition(childView)
                .takeIf { it >= 0 } ?: continue

            // Even positions get the wide margin on the start side, odd ones on the end side
            val isLeft = position % 2 == 0
            val start = if (isLeft) largeSpacing else smallSpacing
            val end = if (isLeft) smallSpacing else largeSpacing

            // Unchanged margins are skipped because reassigning layoutParams requests a new layout
            // and onDraw runs on every frame; for example, position 3 wants start=small and
            // end=large, and once it has them it is left alone.
            if (lp.marginStart == start && lp.marginEnd == end)
                continue

            lp.marginStart = start
            lp.marginEnd = end

            childView.layoutParams = lp
        }
    }
}

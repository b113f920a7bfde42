/*
 * Draws divider lines beneath the items of a RecyclerView that uses a GridLayoutManager and a
 * ListDelegationAdapter, and draws nothing if either is of another type. For each visible child
 * holding a MediaItem2 or PlaceHolder, it measures the child's decorated bounds. It then draws a
 * left-edge line unless the child starts its row, and a bottom line when the nested check allows
 * it.
 */
package app.gallery.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.PlaceHolder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class GridDividerDecoration(w: Float, @ColorInt c: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().also { p ->
        p.color = c
        p.strokeWidth = w
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount

        val adapter = parent.adapter as? ListDelegationAdapter<*> ?: return
        (0 until parent.childCount).forEach { i ->
            val view = parent.getChildAt(i)
            val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return@forEach
            val itemPosition = parent.getChildAdapterPosition(view)
            // Negative positions, such as a view that is being removed, cannot index the adapter
            // items and are skipped.
            if (itemPosition < 0) return@forEach

            val items = adapter.items as List<*>
            val item = items[itemPosition]
            if (item !is MediaItem2 && item !is PlaceHolder) return@forEach

            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(view, rect)
            // Shifting by the view's translation keeps the lines attached to views that move
            // during item animations.
            val bounds = RectF(rect).apply { offset(view.translationX, view.translationY) }

            if (layoutParams.spanIndex != 0) {
                canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, paint)
            }

            // A bottom line is drawn when the row is the last one or the items up to the next row share this item's view type.
            fun shouldDivideHorizontally(): Boolean {
                if (itemPosition < 0) return false

                // With single-span items, this is the first position of the next row. For example,
                // spanCount 3, spanIndex 1 and position 10 give 12, so positions 11 and 12 are
                // compared with position 10.
                val nextIndex = spanCount - layoutParams.spanIndex + itemPosition
                return when {
                    // An index past the end means this row has no next row, so the bottom line is
                    // drawn.
                    nextIndex >= adapter.itemCount -> true
                    else -> (itemPosition + 1..nextIndex).all { adapter.getItemViewType(itemPosition) == adapter.getItemViewType(it) }
                }
            }

            if (shouldDivideHorizontally()) {
                canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, paint)
            }
        }
    }
}

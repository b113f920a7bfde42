/*
 * Sets horizontal margins on list items: outer spacing at both ends of the list and inner spacing
 * between neighbours. It writes the item's own layout params and leaves outRect untouched, so the
 * gaps come from margins alone.
 */
package app.curtain.gallery

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R

internal class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacingOuter =
        context.resources.getDimensionPixelOffset(R.dimen.spacing_16)
    private val spacingInner =
        context.resources.getDimensionPixelOffset(R.dimen.spacing_6)


    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        with(view.layoutParams as ViewGroup.MarginLayoutParams) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // This holds the last index, not the size: 3 items give 2 and an empty adapter gives
            // -1.
            val itemCount = (parent.adapter?.itemCount ?: 0) - 1

            when {
                itemCount == 0 -> {
                    // единственный элемент
                    rightMargin = spacingOuter
                    leftMargin = spacingOuter
                }
                // Cases are checked in order. With 3 items, position 0 gets an outer left margin,
                // position 1 gets inner margins on both sides, and position 2 gets an outer right
                // margin.
                itemPosition == 0 -> {
                    // первый элемент
                    leftMargin = spacingOuter
                    rightMargin = spacingInner
                }
                itemPosition == itemCount -> {
                    // последний элемент
                    leftMargin = spacingInner
                    rightMargin = spacingOuter
                }
                else -> {
                    // все остальные
                    rightMargin = spacingInner
                    leftMargin = spacingInner
                }
            }
        }
    }
}

/*
 * Sets vertical margins on each child's layout params. The first item gets the full top spacing,
 * the last gets the full bottom spacing, and every inner edge gets half.
 */
package app.tracks.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as e
import ru.telvolin.twomem.R

class SpacingItemDecoration(
    context: Context,
    private val topSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_12),
    private val bottomSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_12)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
        val position = parent.getChildAdapterPosition(view)

        if (parent.adapter == null) return

        // With both spacings at 24px, the first item gets 24 on top and 12 below, middle items get
        // 12 and 12, and the last gets 12 and 24, so neighbours sum to 24. A single-item list
        // takes this branch.
        if (position == 0) {
            layoutParams.topMargin = topSpacing
            // A spacing of zero or less gives 0, and odd values round down, so 25 gives 12.
            layoutParams.bottomMargin = if (bottomSpacing > 0) bottomSpacing / 2 else 0
        } else if (position == ((parent.adapter as e<*>).items as List<*>).size - 1) {
            layoutParams.topMargin = if (topSpacing > 0) topSpacing / 2 else 0
            layoutParams.bottomMargin = bottomSpacing
        } else {
            layoutParams.topMargin = if (topSpacing > 0) topSpacing / 2 else 0
            layoutParams.bottomMargin = if (bottomSpacing > 0) bottomSpacing / 2 else 0
        }
    }
}

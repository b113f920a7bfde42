/*
 * Spaces the rows by writing margins into each child's layout params and leaving outRect
 * untouched. Every row gets horizontal margins on both sides, the first row gets the larger gap
 * above it, the last row gets the larger gap below it, and small gaps separate the rows in
 * between.
 */
package app.tariff.items

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvolin.twomem.R

class TariffSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val horizontalSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_20)
    private val verticalSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_12)
    private val smallSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_6)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // For three items, position 0 gets the vertical top and a small bottom, position 2 gets a
        // small top and the vertical bottom, and position 1 gets small margins on both sides. A
        // single item takes the first branch, and with no adapter the margins are left as they
        // were.
        val pos = parent.getChildAdapterPosition(view)
        if (parent.adapter == null) {
            return
        }
        val adapter = parent.adapter as ListDelegationAdapter<*>
        if (pos == 0) {
            layoutParams.topMargin = verticalSpacing
            layoutParams.bottomMargin = smallSpacing
        } else if (pos == adapter.items.size - 1) {
            layoutParams.topMargin = smallSpacing
            layoutParams.bottomMargin = verticalSpacing
        } else {
            layoutParams.bottomMargin = smallSpacing
            layoutParams.topMargin = smallSpacing
        }
        layoutParams.rightMargin = horizontalSpacing
        layoutParams.leftMargin = horizontalSpacing
    }
}

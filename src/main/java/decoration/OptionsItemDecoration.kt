package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R

/**
 * Отступы строк экрана опций; при первом выборе тарифа ([withBottomSpace]) под последней строкой — место
 * для нижней кнопки.
 */
class OptionsItemDecoration(context: Context, private val withBottomSpace: Boolean) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_12)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only the first row gets top spacing. Rows below are separated by the bottom offset
        // alone.
        outRect.top = if (position == 0) spacing else 0
        // The last row gets six times the spacing so the bottom button does not cover it. For
        // example, 30px spacing gives 180px.
        outRect.bottom = if (withBottomSpace && position == state.itemCount - 1) spacing * 6 else spacing
    }
}

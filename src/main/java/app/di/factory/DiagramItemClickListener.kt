/*
 * Flips a clicked item's selected flag and rebinds only that row with a Unit payload. T must
 * really be DiagramListItem, or the cast throws.
 */
package app.di.factory

import android.view.View
import app.diagram.DiagramListItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.features.optimization.OptimizationFragment

class DiagramItemClickListener<T>(
    private val f: OptimizationFragment
) : OnItemClickListener<T> {

    override fun onItemClick(view: View, item: T, position: Int) {
        val isSelected = (item as DiagramListItem).selected
        item.selected = isSelected.not()
        f.adapter.notifyItemRangeChanged(position, 1, Unit)
    }

}

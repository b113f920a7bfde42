/*
 * Applies margins to migration info and switch rows by writing them into each row's layout params;
 * the offsets rect stays untouched. Item types come from the delegation adapter's list, so any
 * other adapter leaves rows unchanged.
 */
package app.migration.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.features.switchoptions.SwitchOptionsListItem
import app.ui.decoration.BaseListItem
import app.ui.items.SwitchItem
import ru.telvolin.twomem.R

/**
 * Item decoration that sets the margins of migration info and switch list items.
 */
class MigrationItemDecoration(
    context: Context,
    private val bottomMarginLast: Int,
    private val bottomMarginSeparator: Int = 0
) : RecyclerView.ItemDecoration() {

    private val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.spacing_20)

    private val topMargin = context.resources.getDimensionPixelSize(R.dimen.spacing_8)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val list = (parent.adapter as? ListDelegationAdapter<List<BaseListItem>>)?.items ?: return
        val pos = parent.getChildAdapterPosition(view)
        // getOrNull covers NO_POSITION (-1) and the last row, whose next item is null and so
        // unsupported.
        val item = list.getOrNull(pos)
        val nextItem = list.getOrNull(pos + 1)
        if (item.isSupportedItem()) {
            (view.layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = this@MigrationItemDecoration.topMargin
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
                // Example: with a separator margin of 16, a supported row followed by a header
                // gets 16, and one followed by another supported row gets bottomMarginLast; with
                // the default 0, every supported row gets bottomMarginLast.
                bottomMargin = if (
                    bottomMarginSeparator == 0
                    || nextItem.isSupportedItem()
                ) {
                    bottomMarginLast
                } else {
                    bottomMarginSeparator
                }
            }
        }
    }

    private fun <T> T.isSupportedItem(): Boolean {
        return this is MigrationInfoListItem
                || this is SwitchItem
                || this is SwitchOptionsListItem
    }
}

/*
 * Calls the delegate's click callback with the bound item when the view is clicked.
 */
package app.curtain.gallery

import android.view.View

internal class MoreItemClickListener(
    private val delegate: MoreItemDelegate,
    private val item: MoreCurtainUiModel
) : View.OnClickListener {
    override fun onClick(v: View) = delegate.onClick.invoke(item)
}

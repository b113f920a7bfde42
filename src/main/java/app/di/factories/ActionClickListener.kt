/*
 * Forwards a click on a row's view to the presenter's more-options handler for the bound item.
 */
package app.di.factories

import android.view.View

class ActionClickListener(
    private val presenter: FilePreviewDelegate,
    private val item: BaseListItem,
    items: List<Any?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.onMoreClick(item)
    }
}

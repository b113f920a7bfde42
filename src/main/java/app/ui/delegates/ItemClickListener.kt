/*
 * Forwards a click to the delegate's onItemClick callback, passing the item bound when it was
 * created.
 */
package app.ui.delegates

import android.view.View
import app.ui.items.AppInfoItem

class ItemClickListener(private val delegate: ShareItemDelegate, private val item: AppInfoItem) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        delegate.onItemClick(item)
    }
}

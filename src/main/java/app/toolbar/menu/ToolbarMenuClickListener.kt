/*
 * Passes a click on a toolbar menu row to the delegate's callback, along with the item given at
 * construction.
 */
package app.toolbar.menu

import android.view.View
import app.ui.callback.MenuListItem

internal class ToolbarMenuClickListener(private val adapter: ToolbarMenuAdapterDelegate, private val item: MenuListItem, payloadList: MutableList<Any>) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClickListener(item)
    }
}

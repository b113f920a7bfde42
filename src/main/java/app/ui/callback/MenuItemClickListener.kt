/*
 * Row click listener that forwards its bound item to the delegate's current onItemClickListener
 * function.
 */
package app.ui.callback

import android.view.View

class MenuItemClickListener(private val delegate: MenuItemDelegate,
                            private val item: MenuListItem) : View.OnClickListener {
    override fun onClick(view: View) {
        delegate.onItemClickListener.invoke(item)
    }
}

/*
 * Reacts to any item click by asking the owner's action listener, cast to ListPresenter, to
 * refresh, and it does not read the item or position.
 */
package app.di.services

import android.view.View
import app.ui.listener.OnItemClickListener

class ItemActionClickListener<T>(
    private val owner: GalleryFragment,
) : OnItemClickListener<T> {
    override fun onItemClick(view: View, item: T, position: Int) {
        (owner.getActionListener() as ListPresenter).refresh()
    }
}

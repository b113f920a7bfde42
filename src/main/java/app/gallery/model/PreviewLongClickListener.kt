/*
 * Forwards a long click to the delegate's current long-click listener with the item and adapter
 * position; it returns false when no listener is set.
 */
package app.gallery.model

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder

class PreviewLongClickListener<T : IPreview>(
    val holder: LayoutContainerViewHolder,
    val delegate: PreviewDelegate<T>,
    val item: T
) : View.OnLongClickListener {

  override fun onLongClick(view: View): Boolean {
    return delegate.onLongClickListener?.run {
      onItemClick(view, item, holder.adapterPosition)
    } != null
  }
}

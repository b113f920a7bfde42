/*
 * Click listener bound to one media item; on click it passes that item to the delegate's
 * removeItemListener.
 */
package app.di.data

import android.view.View
import app.gallery.model.MediaItem2

internal class RemoveClickListener(
  val adapter: CheckedItemAdapterDelegate,
  val item: MediaItem2
) : View.OnClickListener {
  override fun onClick(v: View) {
    adapter.removeItemListener(item)
  }
}

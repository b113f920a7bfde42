package app.di.data

import android.view.View
import app.gallery.model.MediaItem

internal class RemoveClickListener(
  val adapter: CheckedItemAdapterDelegate,
  val item: MediaItem
) : View.OnClickListener {
  override fun onClick(v: View) {
    adapter.removeItemListener(item)
  }
}

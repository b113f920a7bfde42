/*
 * Handles confirmed single taps on AddMediaFragment's items list: it finds the tapped row and, if
 * it is a media item that cannot be added, publishes a snackbar event with the text id of the
 * reason.
 */
package app.di.data

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.gallery.model.MediaItem2
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.media.item.add.AddMediaFragment

class ItemTapListener(private val fragment: AddMediaFragment) : GestureDetector.SimpleOnGestureListener() {
  /**
   * Returning true from onDown lets the GestureDetector go on to report tap callbacks.
   */
  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    val view = fragment.view?.findViewById<RecyclerView>(ResourceIds.itemsContainer)
    if (view != null) {
      val child: android.view.View? = view.findChildViewUnder(e.x, e.y)
      if (child != null) {
        // NO_POSITION (-1) makes getOrNull return null, so the tap is ignored.
        val position = view.getChildAdapterPosition(child)
        val list: List<BaseListItem> = fragment.adapter.items
        var failureTextId: Int? = null
        (list.getOrNull(position) as? MediaItem2)?.let { item ->
          val viewModel = fragment.viewModel
          // Checks run in order and only the first failing one is reported: locked video, invalid
          // video length, item in cloud, oversized image.
          if (item.isVideo() && !viewModel.isVideoAvailable()) failureTextId = R.string.locked_video_snackbar_text
          else if (item.isVideo() && !item.isVideoLengthValid()) failureTextId = R.string.length_video_snackbar_text
          else if (viewModel.isInCloud(item)) failureTextId = R.string.in_cloud_video_snackbar_text
          // 104857600 bytes = 100 MiB
          else if (item.isImage() && item.size > 104857600) failureTextId = R.string.oversize_image_snackbar_text
          // No event is published when every check passes.
          failureTextId?.let { id -> viewModel.publishEvent("show_snack_bar", id) }
        }
      }
    }
    // The tap is always reported as consumed.
    return true
  }
}

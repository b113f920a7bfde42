package app.media.show

import com.github.chrisbanes.photoview.OnViewDragListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import kotlin.math.abs

/**
 * Allows the vertical drag only while the image fits the view height
 * and the gesture is a mostly vertical downward drag.
 */
class PhotoDragListener(
    private val attacher: PhotoViewAttacher,
    private val delegate: MediaItemAdapterDelegate,
    private val photoView: PhotoView
) : OnViewDragListener {

    override fun onDrag(dx: Float, dy: Float) {
        val allowDrag = attacher.displayRect.let { displayRect ->
            val photoViewHeight = photoView.height - photoView.paddingTop - photoView.paddingBottom
            // dy > 1 rejects upward drags and jitter. Example: dx=2, dy=5 allows the drag; dx=5,
            // dy=5 does not.
            photoViewHeight > displayRect.height() && abs(dx) < abs(dy) && dy > 1f
        }
        delegate.onAllowVerticalDrag(allowDrag)
    }
}

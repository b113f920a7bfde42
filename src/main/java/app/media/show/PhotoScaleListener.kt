/*
 * On each zoom change, allows vertical pager drag only while the displayed image is shorter than
 * the view's inner height. For example, a 1000 px view with 50 px padding top and bottom leaves
 * 900, so an 850 px image allows dragging.
 */
package app.media.show

import com.github.chrisbanes.photoview.OnScaleChangedListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher

class PhotoScaleListener(
    private val attacher: PhotoViewAttacher,
    private val delegate: MediaItemAdapterDelegate,
    private val photoView: PhotoView
) : OnScaleChangedListener {

    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        val allowDrag = attacher.displayRect.let { displayRect ->
            val photoViewHeight = photoView.height - photoView.paddingTop - photoView.paddingBottom
            photoViewHeight > displayRect.height()
        }
        delegate.onAllowVerticalDrag(allowDrag)
    }
}

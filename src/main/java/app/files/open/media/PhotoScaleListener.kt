/*
 * After every zoom change, reports whether the displayed image is shorter than the view's inner
 * height. Unlike the drag listener, drag direction plays no part, so only the height comparison
 * decides.
 */
package app.files.open.media

import android.graphics.RectF
import com.github.chrisbanes.photoview.OnScaleChangedListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher

internal class PhotoScaleListener(
    private val photoView: PhotoViewAttacher,
    private val delegate: MediaFileDelegate,
    private val foobar: PhotoView
) : OnScaleChangedListener {
    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        val r: RectF = photoView.displayRect
        val viewHeight = foobar.height - foobar.paddingTop - foobar.paddingBottom
        delegate.onAllowVerticalDrag(viewHeight > r.height())
    }
}

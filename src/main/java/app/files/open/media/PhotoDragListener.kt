/*
 * On each drag, reports whether a vertical drag may pass to the delegate, comparing the displayed
 * image height with the view's inner height.
 */
package app.files.open.media

import android.graphics.RectF
import com.github.chrisbanes.photoview.OnViewDragListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import kotlin.math.abs

internal class PhotoDragListener(
    private val photoView: PhotoViewAttacher,
    private val delegate: MediaFileDelegate,
    private val foobar: PhotoView
) : OnViewDragListener {

    override fun onDrag(dx: Float, dy: Float) {
        val r: RectF = photoView.displayRect
        // Example: a view 1000 high with padding 20 at top and bottom gives 960. An image 600 high
        // dragged with dx 5 and dy 20 then allows the drag.
        val viewHeight = foobar.height - foobar.paddingTop - foobar.paddingBottom
        // Allowed only while the image fits vertically and the drag goes mostly downwards
        delegate.onAllowVerticalDrag(viewHeight > r.height() && abs(dx) < abs(dy) && dy > 1)
    }
}

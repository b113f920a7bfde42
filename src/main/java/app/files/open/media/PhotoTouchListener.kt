/*
 * Sits in front of the PhotoView attacher. It clears the vertical drag flag on each event other
 * than a move, then hands every event on to the attacher.
 */
package app.files.open.media

import android.view.MotionEvent
import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher

internal class PhotoTouchListener(
    private val photoView: PhotoViewAttacher,
    private val delegate: MediaFileDelegate,
    foobar: PhotoView
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Anything but a move event takes back the vertical drag permission
        if (event.action != MotionEvent.ACTION_MOVE) {
            delegate.onAllowVerticalDrag(false)
        }
        // Returning the attacher's result keeps its zoom and pan gestures working.
        return photoView.onTouch(v, event)
    }
}

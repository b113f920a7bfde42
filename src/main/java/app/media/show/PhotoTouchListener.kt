/*
 * Sits in front of the attacher's touch handling and returns the attacher's result for each event.
 * Before passing an event on it may revoke vertical drag, so within a gesture only the drag and
 * scale callbacks can grant it again.
 */
package app.media.show

import android.view.MotionEvent
import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher

class PhotoTouchListener(
    private val attacher: PhotoViewAttacher,
    private val delegate: MediaItemAdapterDelegate,
    photoView: PhotoView
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Every event except a move resets the pager's vertical drag permission
        if (event.action != MotionEvent.ACTION_MOVE) {
            delegate.onAllowVerticalDrag(false)
        }
        return attacher.onTouch(v, event)
    }
}

/*
 * Forwards a tap on the photo view to the delegate's onMediaTap callback.
 */
package app.media.show

import android.view.View
import com.github.chrisbanes.photoview.OnViewTapListener

class PhotoTapListener(
    val delegate: MediaItemAdapterDelegate
) : OnViewTapListener {

    override fun onViewTap(view: View?, x: Float, y: Float) {
        delegate.onMediaTap()
    }
}

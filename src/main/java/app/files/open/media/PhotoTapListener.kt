/*
 * Forwards taps on the photo view to the delegate's onMediaTap, ignoring the tap coordinates.
 */
package app.files.open.media

import android.view.View
import com.github.chrisbanes.photoview.OnViewTapListener

internal class PhotoTapListener(
    private val delegate: MediaFileDelegate
) : OnViewTapListener {
    override fun onViewTap(view: View?, x: Float, y: Float) {
        delegate.onMediaTap()
    }
}

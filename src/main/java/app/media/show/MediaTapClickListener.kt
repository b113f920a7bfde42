/*
 * Forwards a click on the item view to the delegate's onMediaTap.
 */
package app.media.show

import android.view.View

class MediaTapClickListener(
    val delegate: MediaItemAdapterDelegate
) : View.OnClickListener {

    override fun onClick(v: View?) {
        delegate.onMediaTap()
    }
}

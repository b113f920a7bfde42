/*
 * Forwards clicks on a row's view to the delegate's onMediaTap callback.
 */
package app.files.open.media

import android.view.View

internal class ContentClickListener(
    private val delegate: MediaFileDelegate
) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.onMediaTap()
    }
}

/*
 * Click listener that starts the delegate's nav animator on every click, whatever view was
 * clicked.
 */
package app.files.open.media

import android.view.View

class ControlsClickListener(
    private val delegate: VideoDelegate
) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.navAnimator.animate()
    }
}

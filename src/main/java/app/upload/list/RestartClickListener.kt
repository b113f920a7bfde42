/*
 * Click listener for an upload row's restart control; it passes the bound item to the delegate's
 * onRestartClick callback.
 */
package app.upload.list

import android.view.View

class RestartClickListener(
    private val delegate: UploadPreviewDelegate,
    payload: MutableList<Any>,
    private val item: UploadPreview
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        delegate.onRestartClick(item)
    }
}

/*
 * Applies the chosen items from the bundle to the presenter, then updates its state; the result
 * code is ignored and a null bundle does nothing.
 */
package app.media.content.sync

import android.os.Bundle
import app.gallery.model.MediaItem2

internal class BundleResultHandler(private val presenter: MediaContentBase, private val items: List<MediaItem2>) : (Int, Bundle?) -> Unit {
    override fun invoke(result: Int, bundle: Bundle?) {
        if (bundle != null) {
            presenter.applyChosen(items, bundle)
            presenter.updateState()
        }
    }
}

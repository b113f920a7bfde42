/*
 * Exposes a gallery preview's URI as a strategy that is available only when that URI is non-null,
 * and otherwise returns Uri.EMPTY.
 */
package app.image.grid

import android.content.Context
import android.net.Uri
import app.gallery.model.IPreview
import app.glide.UriStrategy

class PreviewSource(preview: IPreview) : UriStrategy() {
    private val preview: Uri? = preview.preview
    private val hasPreview = this.preview != null

    override val isAvailable = hasPreview
    override fun getUri(context: Context) = preview ?: Uri.EMPTY
}

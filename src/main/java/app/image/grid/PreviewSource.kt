package app.image.grid

import android.content.Context
import android.net.Uri
import app.gallery.model.MediaItem
import app.glide.UriStrategy

class PreviewSource(preview: MediaItem) : UriStrategy() {
    private val preview: Uri? = preview.preview
    private val hasPreview = this.preview != null

    override val isApplicable = hasPreview
    override fun getUri(context: Context) = preview ?: Uri.EMPTY
}

/*
 * Wraps a fixed URI, or a media item's download URI, as a strategy that is always available and
 * ignores the context passed to getUri.
 */
package app.image.grid

import android.content.Context
import android.net.Uri
import app.gallery.model.MediaItem2
import app.glide.UriStrategy

class UriSource(private val uri: Uri) : UriStrategy() {
    constructor(mediaItem: MediaItem2) : this(mediaItem.download)

    private val cacheable = true
    override val isAvailable = cacheable
    override fun getUri(context: Context) = uri
}

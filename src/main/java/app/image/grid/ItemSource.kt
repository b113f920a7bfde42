/*
 * Adapts an offline file to a URI strategy, reading availability and URI once with the
 * constructor's context.
 */
package app.image.grid

import android.content.Context
import app.glide.UriStrategy
import app.offline.OfflineFiles

class ItemSource(item: OfflineFiles, context: Context) : UriStrategy() {
    private val cacheable = item.isAvailable(context)
    private val uri =
        item.getUri(context)

    override val isAvailable = cacheable
    /**
     * The context argument is ignored; the URI computed at construction is returned.
     */
    override fun getUri(context: Context) = uri
}

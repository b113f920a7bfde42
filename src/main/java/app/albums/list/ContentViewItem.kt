/*
 * Holds an item count and two optional preview image URIs.
 */
package app.albums.list

import android.net.Uri

data class ContentViewItem(
        val count: Int,
        val forwardPreview: Uri?,
        val backwardPreview: Uri?
)

/*
 * Data record of a local item with an id, hash, download Uri and byte size, typed as a
 * CacheMarker.
 */
package app.gallery.model

import android.net.Uri
import app.prefs.db.CacheMarker

data class LocalMediaItem(val itemId: String, val hash: String, val download: Uri, val size: Long) :
    CacheMarker

/*
 * Pairs a media item with its added timestamp and a union order value.
 */
package app.album.data

import app.gallery.model.MediaItem2

data class OrderedAlbumMedia(
    val media: MediaItem2,
    val added: Long,
    val unionOrder: Int
)

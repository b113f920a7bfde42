/*
 * Holds the repositories and the network status that the more items stream reads from.
 */
package app.curtain.gallery

import api.NetworkStatusProvider
import app.album.data.AlbumRepository
import app.data.store.MediaRepository

class MoreItemsDependencies(
    val mediaRepository: MediaRepository,
    val albumRepository: AlbumRepository,
    val networkStatusProvider: NetworkStatusProvider
)

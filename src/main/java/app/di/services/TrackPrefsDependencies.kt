/*
 * Groups a preference tracker and an album repository so they can be passed as one value.
 */
package app.di.services

import app.cache.factory.PreferenceTracker
import app.album.data.AlbumRepository

class TrackPrefsDependencies(
    val trackFromPrefsUseCase: PreferenceTracker,
    val albumRepository: AlbumRepository,
)

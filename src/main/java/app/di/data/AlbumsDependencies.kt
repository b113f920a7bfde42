/*
 * Holds the media repository and resources provider together so they can be handed to AlbumsMapper
 * as one object.
 */
package app.di.data

import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider

class AlbumsDependencies(val repository: MediaRepository, val resourcesProvider: ResourcesProvider)

/*
 * Groups the uploader and the media repository so they can be passed around together.
 */
package app.di.services

import app.data.store.MediaRepository
import app.upload.Uploader

class MediaUploadDependencies(
    val uploader: Uploader,
    val mediaRepository: MediaRepository,
)

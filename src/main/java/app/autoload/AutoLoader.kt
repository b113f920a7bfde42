package app.autoload

import android.Manifest
import app.files.data.FileDto
import app.gallery.model.MediaItem2
import app.upload.Uploader
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Автозагрузка: по настройкам [AutoLoadRepository] следит за новыми фото, видео и контактами устройства
 * и ставит их в очередь загрузки с типом "auto".
 */
class AutoLoader(
    private val uploader: Uploader,
    private val videosTracker: LocalVideosTracker,
    private val imagesTracker: LocalImagesTracker,
    private val contactsTracker: ContactsTracker,
    private val autoLoadRepository: AutoLoadRepository,
    private val backgroundAutoLoader: BackgroundAutoLoader
) {

    private val disposables = CompositeDisposable()

    /** Запуск (или перезапуск) слежения по текущим настройкам */
    @Synchronized
    fun start() {
        // Old trackers are cleared first, so restarting never doubles the uploads.
        disposables.clear()
        val settings = autoLoadRepository.getSettings()
        // The schedule is updated even when autoload is off, so turning it off also removes the
        // periodic task.
        backgroundAutoLoader.schedule(settings)
        if (!settings.isEnabled()) return

        val permissions = autoLoadRepository.permissionRequester
        // Storage permission covers both images and videos. Without it, media tracking is skipped
        // silently.
        if (permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (settings.withImages) {
                disposables.add(imagesTracker.trackChanges().subscribe(::uploadMedia, Timber::e))
            }
            if (settings.withVideos) {
                disposables.add(videosTracker.trackChanges().subscribe(::uploadMedia, Timber::e))
            }
        }
        // Contacts need both the setting and the contacts permission.
        if (settings.withContacts && permissions.isGranted(Manifest.permission.READ_CONTACTS)) {
            disposables.add(contactsTracker.trackChanges().subscribe({ copy ->
                copy.value?.let { uploader.uploadContacts(it, UPLOAD_TYPE) }
            }, Timber::e))
        }
    }

    private fun uploadMedia(items: List<MediaItem2>) = uploadMedia(uploader, items)

    companion object {
        // Every autoload upload is tagged "auto".
        private const val UPLOAD_TYPE = "auto"

        /** Новые фото и видео устройства в очередь автозагрузки */
        fun uploadMedia(uploader: Uploader, items: List<MediaItem2>) {
            // An empty batch queues nothing.
            if (items.isEmpty()) return
            uploader.uploadFiles(items.map {
                FileDto(it.download, "", it.name, if (it.isVideo()) "video" else "image", it.size)
            }, UPLOAD_TYPE)
        }
    }
}

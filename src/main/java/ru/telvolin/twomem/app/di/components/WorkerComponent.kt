package ru.telvolin.twomem.app.di.components

import app.upload.CancelRemoteUploadWorker
import app.upload.CleanUploadWorker
import ru.telvolin.twomem.features.files.data.FileSyncWorker
import ru.telvolin.twomem.features.media.album.collections.LoadCollectionsWorker
import ru.telvolin.twomem.features.media.item.data.MediaSyncWorker
import ru.telvolin.twomem.features.more.push.CheckNewMediaWorker
import ru.telvolin.twomem.features.optimization.duplicate.LoadLocalMediaWorker

/**
 * Зависимости фоновых задач WorkManager.
 */
interface WorkerComponent {

    /**
     * One overload per worker class. Overloads are chosen by static type, so each new worker needs
     * its own entry here.
     */
    fun inject(worker: FileSyncWorker)

    fun inject(worker: LoadLocalMediaWorker)

    fun inject(worker: MediaSyncWorker)

    fun inject(worker: CleanUploadWorker)

    fun inject(worker: CancelRemoteUploadWorker)

    fun inject(worker: CheckNewMediaWorker)

    fun inject(worker: LoadCollectionsWorker)

    fun inject(worker: ru.telvolin.twomem.features.upload.data.AddToAlbumWorker)

    fun inject(worker: ru.telvolin.twomem.features.more.autoload.AutoLoadWorker)

    fun inject(worker: ru.telvolin.twomem.features.media.data.SendFavoriteWorker)

    fun inject(worker: ru.telvolin.twomem.features.options.downgrade.InvalidateUserWorker)

    fun inject(worker: ru.telvolin.twomem.features.premium.banner.SendPremiumShowConfirmationWorker)
}

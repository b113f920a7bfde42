package ru.telvolin.twomem.features.media.item.data

import android.content.Context
import androidx.work.WorkerParameters
import app.data.store.MediaSyncLoader
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.features.sync.SyncWorker

class MediaSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /**
     * Filled by the worker component in init, before WorkManager runs the work.
     */
    public override lateinit var syncLoader: MediaSyncLoader

    init {
        (applicationContext as App).workerComponent.inject(this)
    }
}

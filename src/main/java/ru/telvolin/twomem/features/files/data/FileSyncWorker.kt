/*
 * Runs the shared sync worker with a file loader obtained through dependency injection.
 */
package ru.telvolin.twomem.features.files.data

import android.content.Context
import androidx.work.WorkerParameters
import javax.inject.Inject
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.features.sync.SyncWorker

class FileSyncWorker(context: Context, params: WorkerParameters): SyncWorker(context, params) {

    @Inject
    public override lateinit var syncLoader: FileSyncLoader
    /**
     * Injection happens during construction, and the cast fails unless the application context is
     * App.
     */
    init {
        (applicationContext as App).workerComponent.inject(this)
    }
}

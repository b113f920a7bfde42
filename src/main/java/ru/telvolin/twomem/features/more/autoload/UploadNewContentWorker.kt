/*
 * RxJava-based WorkManager job that reads the auto-upload settings and hands them, as a Single, to
 * n_2 along with a lambda that yields a success result.
 */
package ru.telvolin.twomem.features.more.autoload

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import autoupload.AutoLoadRepository
import autoupload.AutoLoader
import io.reactivex.Single
import md.n_2
import ru.telvolin.twomem.app.App
import storage.Database
import upload.ContentStore
import upload.Uploader

class UploadNewContentWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    lateinit var autoLoader: AutoLoader
    lateinit var autoLoadRepository: AutoLoadRepository
    lateinit var contentStore: ContentStore
    lateinit var database: Database
    lateinit var uploader: Uploader

    /**
     * Fills the lateinit fields from the application's component before any work runs; the cast
     * fails unless the application context is App.
     */
    init {
        (applicationContext as App).component().inject(this)
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        val uploadSettings = autoLoadRepository.uploadSettings()
        return n_2(uploadSettings.asSingle()) { ListenableWorker.Result.success() }
    }

    companion object {
    }
}

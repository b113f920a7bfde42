package ru.telvolin.twomem.features.media.album.collections

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.album.data.AlbumDao
import app.cache.di.TransactionRunner
import app.collection.view.CollectionResponseMapper
import app.collection.view.CollectionsSaveAction
import app.network.api.AlbumEndpoints
import io.reactivex.Single
import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.response.CollectionsResponse
import ru.telvolin.twomem.app.App

/**
 * Загружает коллекции (подборки, которые составляет сервер) и заменяет ими прежние в БД:
 * их показывает шторка галереи.
 */
class LoadCollectionsWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    lateinit var albumEndpoints: AlbumEndpoints
    lateinit var albumDao: AlbumDao
    lateinit var transactionRunner: TransactionRunner

    /**
     * Injection happens in the constructor, so dependencies exist before createWork.
     * applicationContext must be App, or the cast throws ClassCastException.
     */
    init {
        (applicationContext as App).workerComponent.inject(this)
    }

    /**
     * A failed save in doOnSuccess also ends in onErrorReturn.
     */
    override fun createWork(): Single<Result> =
        albumEndpoints.getCollections()
            .doOnSuccess(ResponseHandler(this))
            .map { Result.success() }
            .onErrorReturn { if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure() }

    /** Сохраняет загруженные коллекции одной транзакцией */
    class ResponseHandler(val outer: LoadCollectionsWorker) : Consumer<List<CollectionsResponse>> {
        override fun accept(response: List<CollectionsResponse>) {
            // The whole list is saved in one transaction. A failure leaves the previous
            // collections in place.
            outer.transactionRunner.runInTransaction(CollectionsSaveAction(this, response, CollectionResponseMapper()))
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3

        /** Ставит загрузку коллекций в очередь (при сети); уже стоящая в очереди остаётся */
        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequest.Builder(LoadCollectionsWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With KEEP, a request made while one with this name is pending or running is dropped.
            workManager.enqueueUniqueWork("load_collections", ExistingWorkPolicy.KEEP, request)
        }
    }
}

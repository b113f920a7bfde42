package ru.telvolin.twomem.features.media.data

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.network.api.RequestBuilder
import io.reactivex.Single
import ru.telvolin.twomem.app.App

/**
 * Отправляет на сервер переключение "избранного" медиа (ставит FavoriteSyncScheduler): добавляет медиа в избранное
 * или убирает из него, как отмечено на устройстве; при ошибке задача повторяется.
 */
class SendFavoriteWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    /**
     * Set by the worker component in init, so it is filled before WorkManager calls createWork.
     */
    lateinit var requestBuilder: RequestBuilder

    init {
        (applicationContext as App).workerComponent.inject(this)
    }

    override fun createWork(): Single<Result> {
        // Without a media id no request can be built, so the job fails for good instead of
        // retrying.
        val id = inputData.getString("Extras key - id") ?: return Single.just(Result.failure())
        val favorite = inputData.getBoolean("favoriteSince", false)
        // A missing flag reads as false and sends a removal. Any request error returns retry, so
        // WorkManager runs the job again later.
        return (if (favorite) requestBuilder.addToFavorites(id) else requestBuilder.removeFromFavorites(id))
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.retry())
    }
}

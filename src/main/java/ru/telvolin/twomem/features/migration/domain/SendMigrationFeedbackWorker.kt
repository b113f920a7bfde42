package ru.telvolin.twomem.features.migration.domain

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import ru.telvolin.twomem.app.App

/**
 * Отправляет комментарий пользователя о неполном переносе данных ("Extras key - data").
 * Отдельного API миграции нет, поэтому текст уходит через обратную связь пользователя.
 */
class SendMigrationFeedbackWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    private val userApi = (context.applicationContext as App).appComponent.getUserApi()

    override fun createWork(): Single<Result> {
        // Without text there is nothing to send, so the job fails without retrying.
        val text = inputData.getString("Extras key - data") ?: return Single.just(Result.failure())
        // A missing email is sent as an empty string.
        return userApi.sendFeedback(inputData.getString(EMAIL) ?: "", text)
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.retry())
    }

    companion object {
        /** E-mail для ответа (необязателен) */
        const val EMAIL = "email"
    }
}

package ru.telvolin.twomem.features.migration.domain

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import ru.telvolin.twomem.app.App

/**
 * Пользователь подтвердил, что данные перенесены полностью ("isHandMigrationPosted"):
 * перечитывает пользователя с сервера, чтобы обновить информацию о миграции.
 */
class RequestMigrationWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    private val userRepository = (context.applicationContext as App).appComponent.getUserRepository()

    /**
     * Any error returns retry, so WorkManager runs the job again later.
     */
    override fun createWork(): Single<Result> =
        userRepository.approveMigration()
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.retry())
}

package ru.telvolin.twomem.features.migration.domain

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import ru.telvolin.twomem.app.App

/**
 * Плашка о миграции скрыта ("isMigrationApproved"): подтверждает миграцию через репозиторий пользователя.
 */
class ApproveMigrationWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    private val userRepository = (context.applicationContext as App).appComponent.getUserRepository()

    /**
     * Any error returns retry, so WorkManager runs the approval again later.
     */
    override fun createWork(): Single<Result> =
        userRepository.approveMigration()
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.retry())
}

/*
 * Runs as a background RxWorker that refreshes the user from the server, then checks whether the
 * stored downgrade period has ended and asks WorkManager to retry until it has. Both fields are
 * filled by injection in init before createWork reads them.
 */
package ru.telvolin.twomem.features.options.downgrade

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Single

import ru.telvolin.twomem.app.App

import settings.SettingsStore
import settings.downgradeUntil

import app.feature.user.dao.UserRepository

/**
 * Инвалидация актуального пользователя
 */
class InvalidateUserWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {

    lateinit var settingsStore: SettingsStore
    lateinit var userRepository: UserRepository

    init {
        (context as App).workerComponent.inject(this)
    }

    override fun createWork(): Single<Result> {
        return userRepository.getUserFromServer()
            .map<Result> manager@{
                val downgradeUntil = settingsStore.downgradeUntil
                if (downgradeUntil == null) {
                    Result.success()
                } else {
                    // The comparison is strict: with downgradeUntil 1000 and the time now 1500,
                    // the date is cleared and the work succeeds, but at exactly 1000 it still
                    // retries.
                    val downgradeEnded = System.currentTimeMillis() > downgradeUntil
                    if (downgradeEnded) {
                        settingsStore.downgradeUntil = null
                        return@manager Result.success()
                    } else {
                        return@manager Result.retry()
                    }
                }
            }.onErrorReturn {
                // A failed server request is retried rather than reported as a failure.
                return@onErrorReturn Result.retry()
            }
    }
}

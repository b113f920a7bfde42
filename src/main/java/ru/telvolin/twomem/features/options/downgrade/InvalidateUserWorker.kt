package ru.telvolin.twomem.features.options.downgrade

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import di.AppComponentImpl

import io.reactivex.Single

import ru.telvolin.twomem.app.App

import settings.SettingsStore

import user.UserRepository

/**
 * Инвалидация актуального пользователя
 */
class InvalidateUserWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {

    lateinit var settingsStore: SettingsStore
    lateinit var userRepository: UserRepository

    init {
        val componentRegistry = (context as App).appComponent() as AppComponentImpl.SubcomponentImpl
        settingsStore = componentRegistry.appComponent.settingsStoreProvider.get()
        userRepository = componentRegistry.appComponent.userRepositoryProvider.get()
    }

    override fun createWork(): Single<Result> {
        return userRepository.loadUser(false)
            .map<Result> manager@{
                val downgradeUntil = settingsStore.downgradeUntil
                if (downgradeUntil == null) {
                    Result.success()
                } else {
                    val downgradeEnded = System.currentTimeMillis() > downgradeUntil
                    if (downgradeEnded) {
                        settingsStore.downgradeUntil = null
                        return@manager Result.success()
                    } else {
                        return@manager Result.retry()
                    }
                }
            }.onErrorReturn {
                return@onErrorReturn Result.retry()
            }
    }
}

package ru.telvolin.twomem.features.auth.data

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import di.AppComponentImpl
import io.reactivex.Single
import ru.telvolin.twomem.app.App
import tokens.RefreshTokenRepository

class RefreshTokenWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {
    val refreshRepository: RefreshTokenRepository =
        ((applicationContext as App).appComponent() as AppComponentImpl).refreshTokenRepositoryProvider.get()

    override fun createWork(): Single<Result> = refreshRepository.refresh()
        .andThen(Single.just(Result.success()))
        .onErrorReturn { Result.failure() }
}

/*
 * A WorkManager job that refreshes the auth token. It takes the refresh repository from the app's
 * Dagger component and reports success once the refresh completes, or failure on any error.
 */
package ru.telvolin.twomem.features.auth.data

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.di.components.DaggerAppComponent
import tokens.RefreshTokenRepository

class RefreshTokenWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {
    /**
     * This cast requires the application to be App and its component to be DaggerAppComponent;
     * otherwise construction throws ClassCastException.
     */
    val refreshRepository: RefreshTokenRepository =
        ((applicationContext as App).appComponent as DaggerAppComponent).refreshTokenRepositoryProvider.get()

    /**
     * Errors are mapped to failure rather than retry, so WorkManager does not rerun this work
     * after an error.
     */
    override fun createWork(): Single<Result> = refreshRepository.refresh()
        .andThen(Single.just(Result.success()))
        .onErrorReturn { Result.failure() }
}

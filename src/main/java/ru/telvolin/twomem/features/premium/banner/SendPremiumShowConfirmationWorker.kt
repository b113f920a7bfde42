/*
 * Runs as background work that tells the server the premium banner was shown and then reloads the
 * user from the server. The repository is injected from the App's worker component at
 * construction. The confirmation and the reload are chained into one chain, the loaded user is
 * dropped, and the work reports success, while any error is turned into a result by ErrorHandler.
 */
package ru.telvolin.twomem.features.premium.banner

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import errors.ErrorHandler
import ru.telvolin.twomem.app.App
import app.feature.user.dao.UserRepository
import io.reactivex.Single
import javax.inject.Inject

class SendPremiumShowConfirmationWorker(context: Context, workerParameters: WorkerParameters)
    : RxWorker(context, workerParameters) {

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The context is cast to App, so the worker must be created with the application context of
     * that type or construction fails.
     */
    init {
        (context as App).workerComponent.inject(this)
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        val repository = userRepository
        // andThen subscribes to getUserFromServer only after confirmPremiumShow completes, and a
        // failed confirmation skips the reload.
        val request = repository.userApi.confirmPremiumShow().andThen(repository.getUserFromServer())
        return request.ignoreElement()
            .toSingleDefault(ListenableWorker.Result.success())
            .onErrorReturn(ErrorHandler(this))
    }

}

package ru.telvolin.twomem.features.premium.banner

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import errors.ErrorHandler
import gd.f_2
import ru.telvolin.twomem.app.App
import user.UserRepository
import util.UserMapper
import xc.z_2
import javax.inject.Inject

class SendPremiumShowConfirmationWorker(context: Context, workerParameters: WorkerParameters)
    : RxWorker(context, workerParameters) {

    @Inject
    lateinit var userRepository: UserRepository

    init {
        (context as App).component().inject(this)
    }

    override fun createWork(): z_2<ListenableWorker.Result> {
        val repository = userRepository
        val request = repository.api.confirmPremiumShow().k(UserMapper(repository))
        return f_2<ListenableWorker.Result>(request)
            .u(ListenableWorker.Result.c_2())
            .u(ErrorHandler(this))
    }

}

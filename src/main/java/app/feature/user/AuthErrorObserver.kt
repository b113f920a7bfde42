package app.feature.user

import app.logging.Logger
import io.reactivex.functions.Consumer

class AuthErrorObserver<T>(val viewModel: AuthViewModel) :
    Consumer<T> {

    override fun accept(throwable: T) {
        Logger.logError(throwable as Throwable)
        viewModel.onReceivedError()
    }
}

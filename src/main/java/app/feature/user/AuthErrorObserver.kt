/*
 * Rx error consumer for the sign-in chain: logs the throwable, then switches the view model to
 * ERROR.
 */
package app.feature.user

import app.core.Logger
import io.reactivex.functions.Consumer

class AuthErrorObserver<T>(val viewModel: AuthViewModel) :
    Consumer<T> {

    override fun accept(throwable: T) {
        Logger.logError(throwable as Throwable)
        viewModel.onReceivedError()
    }
}

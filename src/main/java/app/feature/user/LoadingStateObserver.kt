/*
 * On subscription to the login chain, switches the view model state to LOADING.
 */
package app.feature.user

import io.reactivex.functions.Consumer

class LoadingStateObserver<T>(val viewModel: AuthViewModel) :
    Consumer<T> {

    override fun accept(d: T) {
        viewModel.stateProcessor.onNext(
            AuthViewState.LOADING
        )
    }
}

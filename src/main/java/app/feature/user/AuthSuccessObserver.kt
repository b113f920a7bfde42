package app.feature.user

import app.navigation.Screen
import io.reactivex.functions.Consumer

class AuthSuccessObserver<T>(val viewModel: AuthViewModel) :
    Consumer<T> {

    override fun accept(result: T) {
        result as Screen
        AuthViewModel.refreshFirebaseToken(viewModel)
        viewModel.analytics.logAuth(viewModel.screen)
        if (viewModel.stateProcessor.value != AuthViewState.ERROR)
            viewModel.stateProcessor.onNext(
                AuthViewState.SHOWED
            )
        viewModel.stateProcessor.onNext(
            AuthViewState.SHOWED
        )
        viewModel.cicerone.newRootScreen(result)
        viewModel.syncManager.syncMedia()
        viewModel.syncManager.syncFiles()
    }
}

/*
 * Handles a successful sign-in chain: it resets the push token in the background, logs a
 * conversion event, and moves the state to SHOWED. It then makes the emitted screen the new flow
 * root and starts media and file sync.
 */
package app.feature.user

import ru.terrakok.cicerone.Screen
import analytics.AnalyticsEvent
import io.reactivex.functions.Consumer

class AuthSuccessObserver<T>(val viewModel: AuthViewModel) :
    Consumer<T> {

    override fun accept(result: T) {
        // Throws ClassCastException if the start flow emits anything but a Screen.
        result as Screen
        AuthViewModel.refreshFirebaseToken(viewModel)
        viewModel.analytics.tracker.track(
            AnalyticsEvent(viewModel.screen, "neavtorizovannaya_zona", "confirmed", "avtorizaciya", "conversions")
        )
        if (viewModel.stateProcessor.value != AuthViewState.ERROR)
            viewModel.stateProcessor.onNext(
                AuthViewState.SHOWED
            )
        viewModel.stateProcessor.onNext(
            AuthViewState.SHOWED
        )
        viewModel.flowRouter().newRootScreen(result)
        viewModel.syncManager.syncMedia()
        viewModel.syncManager.syncFiles()
    }
}

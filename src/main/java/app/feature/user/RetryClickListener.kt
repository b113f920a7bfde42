/*
 * Retry button handler: emits START on the fragment's view model so the login page loads again
 * from scratch.
 */
package app.feature.user

import android.view.View

class RetryClickListener(
    val observer: WebSsoStateObserver<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val authViewModel = observer.fragment.viewModel
        authViewModel.stateProcessor.onNext(
            AuthViewState.START
        )
    }
}

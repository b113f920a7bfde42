/*
 * Runs the web single sign-on screen: it builds the login URL and inspects each URL the WebView
 * wants to load. When the redirect URL arrives without an error parameter, it runs the login call
 * and then the start-flow lookup. stateProcessor carries all UI state to the fragment's observer,
 * and the helper consumers in this package write back into it and into isRedirected.
 */
package app.feature.user

import android.net.Uri
import android.os.Bundle
import api.BaseEndPoints
import app.auth.session.AuthRepositories
import app.di.presenter.GetStartFlowUseCase
import app.provider.cache.SyncManager
import app.pdf.PdfScreen
import app.ui.base.BaseFragment2
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import ru.telvolin.twomem.common.extensions.applySchedulers

class AuthViewModel(
    val getStartFlowUseCase: GetStartFlowUseCase,
    val webSsoLoginUseCase: AuthRepositories,
    val syncManager: SyncManager,
    val baseEndPoints: BaseEndPoints,
) : BaseFragment2() {

    /**
     * Computed once on first access: base URL plus login path, with the device id appended as the
     * udid query parameter.
     */
    val startUrl by lazy {
        Uri.parse(baseEndPoints.baseUrl().plus(baseEndPoints.webSSOLoginUrl)).buildUpon()
            .appendQueryParameter(UDID, resourcesProvider.getDeviceId()).build()
            .toString()
    }

    /**
     * Replays the latest state to each new subscriber, starting from START_SCREEN.
     */
    val stateProcessor: BehaviorProcessor<AuthViewState> =
        BehaviorProcessor.createDefault(AuthViewState.START_SCREEN)

    companion object {
        private const val UDID = "udid"
        fun refreshFirebaseToken(authViewModel: AuthViewModel) {
            Schedulers.io().scheduleDirect(FirebaseTokenRefresher)
        }
    }

    /**
     * Set when a login request starts; RedirectResetAction clears it once the chain ends.
     */
    var isRedirected = false

    /**
     * The result goes back to shouldOverrideUrlLoading, so true blocks the load. A redirect URL
     * without error starts login and returns true; with error it emits START and returns false;
     * any URL while a login is pending returns true.
     */
    fun obtainUrl(
        url: String
    ): Boolean {
        var shouldReload = false
        if (!isRedirected) {
            val eccoUrl = Uri.parse(url)
            val success =
                url.contains(
                    baseEndPoints.redirectUrl,
                    ignoreCase = true
                ) && eccoUrl.getQueryParameter("error") == null
            val hasError =
                url.contains(
                    baseEndPoints.redirectUrl,
                    ignoreCase = true
                ) && eccoUrl.getQueryParameter("error") != null

            if (hasError && !isRedirected)
                stateProcessor.onNext(
                    AuthViewState.START
                )

            if (success && !hasError) {
                isRedirected = true
                webSsoLoginUseCase.execute(url)
                    .andThen(getStartFlowUseCase.execute(true))
                    .applySchedulers()
                    .doOnSubscribe(LoadingStateObserver(viewModel = this))
                    .doFinally(RedirectResetAction(viewModel = this))
                    .subscribe(
                        AuthSuccessObserver(viewModel = this),
                        AuthErrorObserver(viewModel = this)
                    )
                    .add()
            }


            shouldReload = success && !hasError
        } else {
            shouldReload = true
        }

        return shouldReload
    }

    override fun onCreate(args: Bundle?) {
        if (!isArgumentsObtained)
            obtainArguments(args)

        appViewModel.trackScreen("/noauth")
        stateProcessor.onNext(
            AuthViewState.START_SCREEN
        )
    }

    fun onReceivedError(
        url: android.net.Uri? = null
    ) {
        val urlString: String? = url?.toString()

        urlString?.let {
            // A failing .pdf URL opens the PDF screen instead of ERROR, titled by its last path
            // segment or else the full URL.
            if (it.substringAfterLast('.', "") == "pdf") {
                navigateTo(
                    PdfScreen(it, url?.lastPathSegment ?: it)
                )
                return
            }
        }
        stateProcessor.onNext(
            AuthViewState.ERROR
        )
    }
}

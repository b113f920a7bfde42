/*
 * Bridges WebView callbacks into AuthViewModel: page start and finish drive LOADING and SHOWED,
 * URL loads go through obtainUrl, and load errors go to onReceivedError.
 */
package app.feature.user

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.telvolin.twomem.features.auth.AuthFragment

class WebSsoWebViewClient(val fragment: AuthFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        val authViewModel = fragment.viewModel
        // Keeps an ERROR from being overwritten when the failing page still reports finished.
        if (authViewModel.stateProcessor.value != AuthViewState.ERROR)
            authViewModel.stateProcessor.onNext(
                AuthViewState.SHOWED
            )
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        fragment.viewModel.stateProcessor.onNext(
            AuthViewState.LOADING
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return fragment.viewModel.obtainUrl(request.url.toString())
    }

    /**
     * Both overloads are needed because older Android versions call the string form; returning
     * true stops the WebView from loading the URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return fragment.viewModel.obtainUrl(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource failures are ignored; only a main-frame error changes state.
        if (request.isForMainFrame)
            fragment.viewModel.onReceivedError(request.url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // The older callback carries no frame info, so every failure is forwarded.
        fragment.viewModel.onReceivedError(if (failingUrl != null) Uri.parse(failingUrl) else null)
    }
}

/*
 * Shows a page in a WebView configured from the view model's `info`. Cookies are cleared each time
 * the view is created. URLs arrive as "showUri" events and, when `withAuthorization` is set, are
 * loaded with an Authorization header carrying the current token. A "reload" event refreshes the
 * page. Back presses first step through the WebView's history, then return to the More flow when
 * hosted there. Progress state is drawn into `contentProgressContainer`, which must be set in
 * onViewCreated before any progress update is rendered.
 */
package ru.telvolin.twomem.features.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import events.ViewEvent
import events.data
import io.reactivex.android.schedulers.AndroidSchedulers
import events.ViewEventWithData
import kotlinx.android.synthetic.main.fragment_web.*
import progress.ContentProgressContainer
import progress.render
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.more.MoreFlowScreen
import ru.telvolin.twomem.features.more.MoreFlowFragment
import webview.WebClient
import webview.WebDownloadListener
import webview.WebViewModel
import webview.token

class WebFragment : ScreenFragment<WebViewModel>(WebViewModel::class.java, R.layout.fragment_web) {

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    lateinit var contentProgressContainer: ContentProgressContainer

    /**
     * Order: page history first, then the More flow screen when the parent is MoreFlowFragment,
     * otherwise the default behaviour.
     */
    override fun onBackPressed(): Boolean {
        return if (webView?.canGoBack() == true) {
            webView?.goBack()
            true
        } else if (parentFragment is MoreFlowFragment) {
            viewModel.router().replaceScreen(MoreFlowScreen())
            true
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentProgressContainer = ContentProgressContainer(view as ConstraintLayout, webView)
        // Removing and flushing all cookies means no session from an earlier page carries into
        // this one.
        CookieManager.getInstance()?.let { cookieManager ->
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        }

        webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = viewModel.info.domStorageEnabled
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        webView.setDownloadListener(WebDownloadListener(this))

        webView.webViewClient = WebClient(this)

        // Called only after settings, the download listener and WebClient are in place.
        viewModel.onViewReady()

    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        subscribeTo(viewModel.progressState.observeOn(AndroidSchedulers.mainThread())) { contentProgressContainer.render(it) }
            .untilDestroy()

    }

    override fun onEvent(event: ViewEvent) {

        when (event.name) {
            "reload" -> webView.reload()

            "showUri" -> {
                val model = viewModel.info
                // Event data is cast to String; an event without data gives null, and the return
                // then skips loading.
                val showUri: String? = (event as? ViewEventWithData)?.let { it.data as String }
                when {
                    // A missing token is sent as an empty Authorization value rather than omitting
                    // the header.
                    model.withAuthorization -> webView.loadUrl(
                        showUri ?: return,
                        mapOf(
                            "Authorization" to (viewModel.tokenProvider.token() ?: "")
                        )
                    )
                    else -> webView.loadUrl(showUri ?: return)
                }
            }
        }
    }
}

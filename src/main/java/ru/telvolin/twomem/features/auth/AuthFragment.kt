/*
 * Hosts a web-based sign-in screen. When the view is created, the fragment hides the curtain,
 * clears all cookies, configures the webSso WebView for JavaScript and cache-first loading, and
 * hands page handling to WebSsoWebViewClient. The view model's state stream is deduplicated and
 * moved to the main thread, then fed to WebSsoStateObserver, with ErrorObserver receiving
 * failures. Tapping the enter button logs an analytics event and pushes START into that same
 * stream, so the login flow is driven through the state processor. The terms link opens a PDF
 * screen inside the app.
 */
package ru.telvolin.twomem.features.auth

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import analytics.AnalyticsEvent
import app.pdf.PdfScreen
import app.feature.user.AuthViewModel
import app.feature.user.AuthViewState
import app.feature.user.ErrorObserver
import app.feature.user.WebSsoStateObserver
import app.feature.user.WebSsoWebViewClient

class AuthFragment() : ScreenFragment<AuthViewModel>(AuthViewModel::class.java, R.layout.fragment_auth){

    override fun onBackPressed(): Boolean {
        // A back press is consumed only when the WebView has history and its current URL ends in a
        // pdf extension. For example, ".../doc.pdf" yields "pdf" and goes back, while a URL with
        // no dot yields the default "" and falls through.
        var isPDFScreen = requireView().findViewById<WebView>(R.id.webSso).canGoBack() &&
                requireView().findViewById<WebView>(R.id.webSso).url!!.substringAfterLast('.', "") == "pdf"
        if(isPDFScreen){
            requireView().findViewById<WebView>(R.id.webSso).goBack();
        }
        // Returning true after going back keeps the fragment on screen. Because of
        // short-circuiting, super.onBackPressed runs only when isPDFScreen is false.
        return  (isPDFScreen || super.onBackPressed());
    }

    /**
     * Looks the id up in the root view on every call, with no caching. requireView throws if the
     * view does not exist yet.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    override fun updateNavigationComponents() {
        // Resets the navigation info and hides the app bar before pushing it, so the sign-in
        // screen shows without a toolbar.
        with(navigationInfoBuilder) {
            reset()
            hideAppBar()
            pushNavigationInfo()
        }
    }

    /**
     * Происходит после создания вью
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // вручную скрываем шторку
        curtainView?.hideCurtain()

        // удаляем данные которые лежат в cookies
        with(CookieManager.getInstance()) {
            // Cookies are cleared so the sign-in page starts without an earlier session. Passing
            // null skips the completion callback, and flush persists the removal.
            if (this != null) {
                this.removeAllCookies(null)
                this.flush()
            }
        }

        requireView().findViewById<WebView>(R.id.webSso)
            .run { settings?.let {
                with(it) {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    javaScriptEnabled = true
                    // Cached pages are used whenever present, even if stale, and the network is
                    // used only when nothing is cached.
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }

            }}

        requireView().findViewById<WebView>(R.id.webSso).webViewClient = WebSsoWebViewClient(this)

        // distinctUntilChanged drops a state equal to the previous one, so two consecutive START
        // emissions reach the observer only once.
        viewModel
            .stateProcessor
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WebSsoStateObserver(this), ErrorObserver(this))
            .add()

        requireView().findViewById<Button>(R.id.enter).setOnClickListener(ButtonClickListener(ButtonClickListener.ENTER, this))
        requireView().findViewById<TextView>(R.id.termsOfUseLink).setOnClickListener(ButtonClickListener(ButtonClickListener.TERMS_OF_USE, this))
    }

    /**
     * A single listener class serves both the enter button and the terms link, choosing its action
     * by the type code given at construction.
     */
    class ButtonClickListener(
        val type: Int,
        val context: AuthFragment
    ) : View.OnClickListener{

        override fun onClick(v: View?) {
            // A type code other than ENTER or TERMS_OF_USE does nothing.
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (type) {
                ENTER -> {
                    val viewModel = context.viewModel
                    viewModel.analytics.tracker.track(
                        AnalyticsEvent(viewModel.screen, "neavtorizovannaya_zona", "button_tap", "voiti")
                    )
                    // Emitting START is what begins the web sign-in. The state observer subscribed
                    // in onViewCreated receives it on the main thread.
                    viewModel.stateProcessor.onNext(AuthViewState.START)
                }

                TERMS_OF_USE ->
                    context.viewModel
                        .router
                        .navigateTo(
                            PdfScreen(
                                url = context.viewModel.getFormattedString(R.string.condition_of_service_url),
                                title = context.viewModel.getFormattedString(R.string.terms_of_use),
                                tryExternalApp = false
                            )
                        )
            }
        }

        companion object {
            const val ENTER: Int = 0
            const val TERMS_OF_USE: Int = 1
        }
    }
}

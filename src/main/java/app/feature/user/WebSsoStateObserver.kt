/*
 * Renders each AuthViewState onto the auth fragment's views by switching visibility of the start
 * screen, error panel, WebView and progress bar. States arrive from AuthViewModel.stateProcessor.
 * START also resets the web session and loads the login URL, while ERROR wires the retry button
 * back to START. A null value is ignored, and LOADING only shows the progress bar, leaving other
 * views as they are.
 */
package app.feature.user

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import app.di.providers.ViewUtils
import app.feature.user.AuthViewState.*
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.auth.AuthFragment

class WebSsoStateObserver<T>(val fragment: AuthFragment) :
    Consumer<T> {

    override fun accept(state: T) {
        val viewState = state as AuthViewState?
        viewState?.let {
            when (it) {
                START -> {
                    ViewUtils.hide(
                        fragment.findCachedViewById(R.id.startScreen)
                    )
                    ViewUtils.show(fragment.findCachedViewById(R.id.webSso) as WebView)
                    // Removing all cookies and clearing history makes each START begin a fresh
                    // login session rather than reuse the previous one.
                    val cookieManager = CookieManager.getInstance()
                    cookieManager?.removeAllCookies(null)
                    cookieManager?.flush()
                    (fragment.findCachedViewById(R.id.webSso) as WebView).clearHistory()
                    (fragment.findCachedViewById(R.id.webSso) as WebView)
                        .loadUrl(fragment.viewModel.startUrl)
                }
                // Initial landing view: only the start screen is visible; error panel, WebView and
                // progress are hidden.
                START_SCREEN -> {
                    ViewUtils.show(
                        fragment.findCachedViewById(R.id.startScreen)
                    )
                    ViewUtils.hide(fragment.findCachedViewById(R.id.error))
                    ViewUtils.hide(
                        fragment.findCachedViewById(R.id.webSso) as WebView
                    )
                    (fragment.findCachedViewById(R.id.progress) as ContentLoadingProgressBar)
                        .hide()
                }
                // Hides the WebView and progress and shows the error panel. It also sets a retry
                // listener that emits START; each ERROR replaces the previous listener.
                ERROR -> {
                    ViewUtils.hide(
                        fragment.findCachedViewById(R.id.webSso) as WebView
                    )
                    (fragment.findCachedViewById(R.id.progress) as ContentLoadingProgressBar)
                        .hide()
                    ViewUtils.show(
                        fragment.findCachedViewById(R.id.error)
                    )
                    ViewUtils.hide(
                        fragment.findCachedViewById(R.id.startScreen)
                    )
                    (fragment.findCachedViewById(R.id.retry) as Button)
                        .setOnClickListener(RetryClickListener(this))
                }
                LOADING -> {
                    (fragment.findCachedViewById(R.id.progress) as ContentLoadingProgressBar)
                        .show()
                }
                // Reached from page finish or login success: reveals the WebView and hides every
                // other panel.
                SHOWED -> {
                    ViewUtils.hide(
                        fragment.findCachedViewById(R.id.startScreen)
                    )
                    ViewUtils.hide(
                        fragment.findCachedViewById(R.id.error)
                    )
                    ViewUtils.show(fragment.findCachedViewById(R.id.webSso) as WebView)
                    (fragment.findCachedViewById(R.id.progress) as ContentLoadingProgressBar)
                        .hide()
                }
            }
        }
    }
}

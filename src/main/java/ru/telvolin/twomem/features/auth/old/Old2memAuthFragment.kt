/*
 * Shows a web sign-in page in a WebView. When the view is created, it wraps the WebView in a
 * progress container, clears all cookies, turns on JavaScript and wide-viewport settings, installs
 * the custom web client and loads the view model's auth URL. A "restart" navigation event clears
 * the cookies again and reloads the same URL. The view model's content state drives the progress
 * container on the main thread, and the progress indicator is hidden once content has loaded.
 */
package ru.telvolin.twomem.features.auth.old

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import progress.ContentLoaded
import progress.ContentProgressContainer
import progress.applyState
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.presentation.flow.viewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_old2mem_auth.*
import oldauth.Old2memAuthViewModel
import oldauth.Old2memAuthWebViewClient
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import screens.NavigationEvent

class Old2memAuthFragment :
    ScreenFragment<Old2memAuthViewModel>(Old2memAuthViewModel::class.java, R.layout.fragment_old2mem_auth) {

    lateinit var contentProgressContainer: ContentProgressContainer

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This cast requires the layout's root view to be a ConstraintLayout.
        contentProgressContainer = ContentProgressContainer(
            view as ConstraintLayout,
            webSso
        )
        // Cookies are cleared before loading so that no earlier session is sent with the auth
        // page; flush writes the cleared store to disk.
        CookieManager.getInstance()?.apply {
            removeAllCookies(null)
            flush()
        }
        webSso.settings?.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        webSso.webViewClient = Old2memAuthWebViewClient(this)
        webSso.loadUrl(viewModel().authUrl)
    }

    override fun handleEvent(event: NavigationEvent) {
        // Only "restart" is handled; every other event name is ignored.
        when (event.name) {
            "restart" -> {
                CookieManager.getInstance()?.apply {
                    removeAllCookies(null)
                    flush()
                }
                webSso.loadUrl(viewModel().authUrl)
            }
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // The subscription is added to the fragment's disposables. observeOn keeps the view
        // updates on the main thread.
        viewModel().contentState.observeOn(AndroidSchedulers.mainThread()).subscribeSafely {
            contentProgressContainer.applyState(it)
            if (it is ContentLoaded) {
                progress.hide()
            }
        }.add()
    }
}

/*
 * Sets up a WebView with JavaScript and third-party cookies, routing its callbacks through
 * SsoWebViewClient to an optional listener. Repeated loadUrl calls reapply the settings, but
 * isLoaded lets only the first call clear cookies and load the page.
 */
package app.sso

import android.webkit.CookieManager
import android.webkit.WebView
import app.core.SetupCardListener
import ru.telvolin.twomem.common.extensions.show

class WebViewDelegate {
    var setupCardListener: SetupCardListener? = null
    var isLoaded: Boolean = false

    companion object

    fun loadUrl(view: WebView, url: String) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        view.settings?.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
        }
        view.webViewClient = SsoWebViewClient(this)
        view.show()
        // Later calls keep the current page; setting isLoaded back to false forces a fresh load.
        if (!isLoaded) {
            CookieManager.getInstance().removeAllCookies(null)
            view.loadUrl(url)
            isLoaded = true
            setupCardListener?.sendEvent("show_progress_web_view")
        }
    }
}

// Reports the binding result carried by a redirect URL, or an error when its error code is not 0.
internal fun checkUrl(delegate: WebViewDelegate, url: String) {
    if (url.contains("bindingId=")) {
        // A URL without errorCode counts as success; for example, errorCode=5&x yields 5 and
        // reports an error.
        if (url.contains("errorCode=") && url.substringAfter("errorCode=").substringBefore("&") != "0") {
            delegate.setupCardListener?.sendEvent("show_error")
        } else {
            // Each value runs to the next & or the end; a missing key yields the whole URL, since
            // substringAfter returns the receiver when the delimiter is absent.
            val bindingId = url.substringAfter("bindingId=").substringBefore("&")
            val userId = url.substringAfter("userId=").substringBefore("&")
            val msisdn = url.substringAfter("msisdn=").substringBefore("&")
            delegate.setupCardListener?.sendSsoResult(bindingId, userId, msisdn)
        }
    }
}

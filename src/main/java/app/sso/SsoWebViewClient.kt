/*
 * Turns WebView callbacks into listener events on the delegate. A page start reports hiding
 * progress, both error overloads report an error, and every URL load goes to checkUrl. Both URL
 * overrides return false, so the WebView still loads each URL itself and checking never blocks
 * navigation. With no listener set, events are dropped.
 */
package app.sso

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class SsoWebViewClient(private val delegate: WebViewDelegate) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        delegate.setupCardListener?.sendEvent("hide_progress_web_view")
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        delegate.setupCardListener?.sendEvent("show_error")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        delegate.setupCardListener?.sendEvent("show_error")
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        checkUrl(delegate, url)
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        checkUrl(delegate, request.url.toString())
        return false
    }
}

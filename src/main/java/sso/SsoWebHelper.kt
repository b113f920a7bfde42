package sso

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import auth.SsoWebListener
import ru.telvolin.twomem.common.extensions.show

/**
 * Страница единого входа (кошелёк) во встроенном браузере: каждый переход страницы сообщается слушателю
 * ([SsoWebListener.onRequest]), ошибка загрузки — действием "show_error".
 */
class SsoWebHelper {

    var listener: SsoWebListener? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun load(view: WebView, url: String) {
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        view.settings.javaScriptEnabled = true
        // The client is set before loadUrl so the first page start already reaches the listener.
        view.webViewClient = Client()
        view.show()
        view.loadUrl(url)
    }

    private inner class Client : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Every navigation is reported as a GET with an empty body; a null URL is skipped.
            url?.let { listener?.onRequest(it, "GET", "") }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Only a main-frame failure shows the error; failed subresources are ignored.
            if (request.isForMainFrame) listener?.onAction("show_error")
        }
    }
}

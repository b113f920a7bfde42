package webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.telvolin.twomem.features.web.WebFragment

/** Сообщает модели встроенного браузера, загрузилась ли страница. */
class WebClient(private val fragment: WebFragment) : WebViewClient() {

    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        // Reset for each page so an earlier error does not hide a later success.
        failed = false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // onPageFinished also fires after an error; the flag keeps that from counting as loaded.
        if (!failed) fragment.viewModel.onPageLoaded()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource errors do not fail the page.
        if (request.isForMainFrame) {
            failed = true
            fragment.viewModel.onPageError()
        }
    }
}

package web

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import base.EventHandler
import events.PayloadEvent
import events.ScreenEvent
import ru.telvolin.twomem.R

/**
 * События экрана со встроенной страницей: [OPEN_PAGE] с адресом показывает страницу (контейнер страницы вместо
 * содержимого экрана, мост [bridge] подключён), остальные события обрабатывает модель [model].
 */
class WebEventHandler(
    private val fragment: Fragment,
    private val bridge: WebBridge,
    private val model: WebModel
) : EventHandler {

    override fun onEvent(event: ScreenEvent) {
        if (event is PayloadEvent && event.action == OPEN_PAGE) open(event.value as String)
        else model.onEvent(event)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun open(url: String) {
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.upsaleContainer)?.visibility = View.GONE
        view.findViewById<View>(R.id.walletContainer).visibility = View.VISIBLE
        view.findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            bridge.host = Uri.parse(url).host
            webViewClient = bridge
            addJavascriptInterface(bridge, WebBridge.NAME)
            loadUrl(url)
        }
    }

    companion object {
        /** Событие модели: показать страницу по адресу из события */
        const val OPEN_PAGE = "open_page"
    }
}

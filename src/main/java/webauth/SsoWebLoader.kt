package webauth

import android.webkit.WebView
import app.core.SetupCardListener
import app.sso.WebViewDelegate
import auth.SsoListener

/**
 * Страница кошелька в WebView ([WebViewDelegate]): события загрузки и привязку карты из адреса возврата
 * (bindingId, userId, msisdn) получает [listener].
 */
class SsoWebLoader {

    var listener: SsoListener? = null

    /**
     * listener is read on each callback, so it can be set after construction; while it is null,
     * events are dropped.
     */
    private val delegate = WebViewDelegate().apply {
        setupCardListener = object : SetupCardListener {
            override fun sendEvent(name: String) {
                listener?.onEvent(name)
            }

            override fun sendSsoResult(bindingId: String, userId: String, msisdn: String) {
                listener?.onToken(bindingId, userId, msisdn)
            }
        }
    }

    fun load(view: WebView, url: String) = delegate.loadUrl(view, url)
}

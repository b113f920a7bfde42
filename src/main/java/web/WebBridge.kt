package web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.content.progress.EmptyStateModel
import bridge.BridgeListener
import events.ScreenEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R

/**
 * Состояние встроенной страницы модели: [progress] — страница показана ([ContentState]) или не загрузилась
 * (заглушка с ошибкой).
 */
class WebState {
    private val state = BehaviorSubject.createDefault<ContentProgressState>(ContentState)

    val progress: Observable<ContentProgressState> = state

    fun publish(newState: ContentProgressState) = state.onNext(newState)
}

/**
 * Модель экрана со встроенной страницей: её состояние и события экрана, которые она обрабатывает.
 */
interface WebModel {
    val web: WebState

    fun onEvent(event: ScreenEvent)
}

/**
 * Мост встроенной страницы: страница с сайта [host] шлёт события и адреса оплаты слушателю [listener] (объект «Android» в её
 * скриптах), а загрузка страницы меняет состояние страницы модели [model].
 */
class WebBridge(private val model: WebModel) : WebViewClient() {

    var listener: BridgeListener? = null

    /** Сайт открытой страницы: мост отвечает только странице с этого сайта */
    var host: String? = null

    @Volatile
    private var isPageFromHost = false

    /** Событие страницы, например «close» */
    @JavascriptInterface
    fun postEvent(event: String) {
        if (isPageFromHost) listener?.onBridgeEvent(event)
    }

    /** Страница просит открыть адрес оплаты */
    @JavascriptInterface
    fun openUrl(url: String, successUrl: String?, failUrl: String?) {
        if (isPageFromHost) listener?.openUrl(url, successUrl, failUrl)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        isPageFromHost = url != null && Uri.parse(url).host == host
        model.web.publish(ContentState)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        model.web.publish(EmptyStateModel(view.context.getString(R.string.title_error), description, R.drawable.ic_pic_error))
    }

    companion object {
        /** Имя моста в скриптах страницы */
        const val NAME = "Android"
    }
}

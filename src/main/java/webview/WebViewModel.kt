package webview

import android.os.Bundle
import api.TokenManager
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.ui.base.BaseFragment2
import events.ViewEvent
import events.ViewEventWithData
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.terrakok.cicerone.Router
import web.WebRequest
import web.WebScreen

/**
 * Модель встроенного браузера: страница из аргументов экрана, её состояние (страница или ошибка загрузки с кнопкой
 * «Обновить») и токен пользователя для страниц с авторизацией.
 */
class WebViewModel(val tokenProvider: TokenManager) : BaseFragment2() {

    lateinit var info: WebRequest

    /**
     * Starts in the content state, so a subscriber gets a value at once, before any page has
     * loaded.
     */
    val progressState: BehaviorSubject<ContentProgressState> = BehaviorSubject.createDefault(ContentState)

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Without arguments or a request under REQUEST_KEY the browser opens about:blank, so info
        // is always set after onCreate.
        info = arguments?.getParcelable(WebScreen.REQUEST_KEY) ?: WebRequest("about:blank")
    }

    /** Роутер потоков приложения */
    fun router(): Router = flowRouter()

    /** Вид готов: открыть страницу */
    fun onViewReady() = publishEvent(ViewEventWithData("showUri", info.url))

    fun onPageLoaded() = progressState.onNext(ContentState)

    /**
     * The error state carries reload as its action, so its button clears the error and asks the
     * view to load again.
     */
    fun onPageError() = progressState.onNext(pageErrorState { reload() })

    fun reload() {
        // The state is reset before the reload event, so the error is gone by the time the page
        // loads again.
        progressState.onNext(ContentState)
        publishEvent(ViewEvent("reload"))
    }
}

/** Токен пользователя для заголовка Authorization */
fun TokenManager.token(): String? = getAccessToken()

package oldauth

import android.net.Uri
import api.BaseEndPoints
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.ui.base.BaseFragment2
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import screens.NavigationEvent
import webview.pageErrorState

/**
 * Вход старого приложения 2mem: страница входа учётной записи (веб-SSO сервера) и её состояние: загрузка,
 * страница или ошибка загрузки с кнопкой «Обновить», которая начинает вход заново.
 */
class Old2memAuthViewModel(val baseEndPoints: BaseEndPoints) : BaseFragment2() {

    /**
     * Built once, on first use: the base URL plus the login path, with the device id as the udid
     * query parameter (base + path + "?udid=<device id>").
     */
    val authUrl: String by lazy {
        Uri.parse(baseEndPoints.baseUrl().plus(baseEndPoints.webSSOLoginUrl)).buildUpon()
            .appendQueryParameter("udid", resourcesProvider.getDeviceId()).build().toString()
    }

    val contentState: BehaviorSubject<ContentProgressState> = BehaviorSubject.create()

    fun onPageLoaded() = contentState.onNext(ContentState)

    /**
     * The refresh action of the error state restarts the login instead of reloading the same page.
     */
    fun onPageError() = contentState.onNext(pageErrorState { restart() })

    /** Вход заново: страница входа с начала. */
    fun restart() = publishEvent(NavigationEvent("restart"))
}

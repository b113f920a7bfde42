package promo

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import api.TokenManager
import app.network.api.UserApi
import app.ui.base.BaseFragment2
import effects.OpenUrlEffect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R

/**
 * Активация промокода: кнопка доступна, пока введён код; сервер активирует код или отказывает ([result]);
 * после активации поле ввода сбрасывается ([reset]).
 */
class PromocodesViewModel(
    private val userApi: UserApi,
    val preferences: SharedPreferences,
    val session: Session,
    private val context: android.content.Context
) : BaseFragment2() {

    /** Токен сессии вошедшего пользователя */
    class Session(private val tokenManager: TokenManager) {
        /**
         * null when there is no access token.
         */
        fun token(): String? = tokenManager.getAccessToken()
    }

    /** Заголовки запроса страницы с авторизацией пользователя */
    class HeaderBuilder {
        /**
         * No token gives no headers. The token is sent as the Authorization value as is, with no
         * scheme prefix.
         */
        fun build(token: String?): Map<String, String> = token?.let { mapOf("Authorization" to it) } ?: emptyMap()
    }

    val headerBuilder = HeaderBuilder()

    /**
     * Starts disabled until a non-blank code is typed.
     */
    val isButtonEnabled = BehaviorSubject.createDefault(false)

    /**
     * Every server answer is emitted, both activation and refusal.
     */
    val result = PublishSubject.create<PromocodeResult>()

    val reset = PublishSubject.create<Unit>()

    fun onPromocodeChanged(code: String) {
        // A code made only of whitespace keeps the button disabled.
        isButtonEnabled.onNext(code.isNotBlank())
    }

    fun activate(code: String) {
        // The code is trimmed before sending, and the button stays disabled while the request
        // runs.
        userApi.activatePromocode(PromocodeRequest(code.trim()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isButtonEnabled.onNext(false) }
            .subscribe({ answer ->
                result.onNext(answer)
                // Only code 6 counts as activation. Codes 1–5 are refusals.
                if (answer.code == ACTIVATED) {
                    showMessage(answer.message ?: getFormattedString(R.string.promocode_activated))
                    reset.onNext(Unit)
                } else {
                    // After a refusal or an error, the button comes back for a non-blank code so
                    // the user can retry.
                    isButtonEnabled.onNext(code.isNotBlank())
                }
            }, { error ->
                isButtonEnabled.onNext(code.isNotBlank())
                onError(error)
            })
            .add()
    }

    /** Открывает страницу в браузере с заголовками [OpenUrlEffect.headers] */
    fun openUrl(effect: OpenUrlEffect) {
        val headers = Bundle().apply { effect.headers.forEach { (name, value) -> putString(name, value) } }
        // NEW_TASK is needed because context may not be an Activity. Browser.EXTRA_HEADERS passes
        // the headers to the browser.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))
            .putExtra(Browser.EXTRA_HEADERS, headers)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val ACTIVATED = 6
    }
}

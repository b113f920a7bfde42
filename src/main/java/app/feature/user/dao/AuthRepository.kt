package app.feature.user.dao

import android.content.SharedPreferences
import api.TokenManager
import app.data.store.MediaPageLoader
import app.di.providers.ResourcesProvider
import app.network.api.AuthEndpoints
import io.reactivex.Completable
import javax.inject.Provider
import ru.telvolin.api.entities.response.AuthResponse
import ru.telvolin.twomem.common.data.persist.db.AppDatabase

/**
 * Авторизация пользователя: токены в настройках и локальные данные его сессии.
 */
class AuthRepository(
    val prefs: SharedPreferences,
    val database: AppDatabase,
    private val authApi: AuthEndpoints,
    private val tokenManager: TokenManager,
    val resources: ResourcesProvider,
    private val mediaPageLoader: Provider<MediaPageLoader>
) {

    /** Пользователь вошёл: токен доступа сохранён */
    fun isAuthorized(): Boolean = tokenManager.getAccessToken() != null

    /** Получает токены по адресу перенаправления единого входа и сохраняет их */
    fun login(redirectUrl: String): Completable =
        authApi.fetchUrl(redirectUrl)
            .doOnSuccess(SaveAuthResponseRef(this))
            .ignoreElement()

    /** Токен доступа хранится готовым значением заголовка Authorization */
    fun saveAuthResponse(response: AuthResponse) {
        // Stored as "<type> <token>", for example "Bearer abc", so it is sent as-is. apply()
        // writes asynchronously.
        prefs.edit()
            .putString("accessToken", "${response.tokenType} ${response.accessToken}")
            .putString("refreshToken", response.refreshToken)
            .apply()
    }

    /** Выход: сервер завершает сессию (и без сети выход не отменяется), данные пользователя и страница галереи удаляются */
    fun logout(): Completable =
        Completable.defer { tokenManager.getAccessToken()?.let { authApi.logout(it) } ?: Completable.complete() }
            .onErrorComplete()
            .andThen(Completable.fromAction(ClearAllData(this)))
            .doOnComplete { mediaPageLoader.get().invalidate() }

    /** Сессия завершена: токены удаляются, пользователь снова проходит вход */
    fun clearSession() {
        // Both tokens go in one edit, so a later read never sees one without the other.
        prefs.edit()
            .remove("accessToken")
            .remove("refreshToken")
            .apply()
    }
}

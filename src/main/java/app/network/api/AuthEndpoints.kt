package app.network.api

import api.BaseEndPoints
import io.reactivex.Completable
import io.reactivex.Single
import ru.telvolin.api.entities.response.AuthResponse

/**
 * Only logout takes its path from BaseEndPoints. fetchUrl uses the caller's full address.
 */
class AuthEndpoints(private val baseEndPoints: BaseEndPoints, private val authApi: AuthApi) {

    /** Обмен адреса возврата веб-входа на токены сессии */
    fun fetchUrl(url: String): Single<AuthResponse> = authApi.fetchUrl(url)

    /** Сервер завершает сессию этого токена */
    fun logout(token: String): Completable = authApi.logout(baseEndPoints.accountPath, token)
}

package tokens

import api.BaseEndPoints
import api.TokenManager
import app.feature.user.dao.AuthRepository
import app.feature.user.dao.SaveAuthResponseRef
import app.network.api.AuthApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import ru.telvolin.api.entities.requests.RefreshRequest
import ru.telvolin.api.errors.RefreshTokenMissedException
import java.net.HttpURLConnection

/**
 * Обновление токена доступа по токену обновления. Если сервер отказал, сессия завершается.
 */
class RefreshTokenRepository(
    private val authApi: AuthApi,
    private val baseEndPoints: BaseEndPoints,
    private val tokenManager: TokenManager,
    private val authRepository: AuthRepository
) {

    fun refresh(): Completable =
        Single.defer {
            // A missing token fails with RefreshTokenMissedException, which also clears the
            // session below.
            val refreshToken = tokenManager.refreshToken ?: throw RefreshTokenMissedException()
            authApi.refreshToken(baseEndPoints.tokenRefreshPath, RefreshRequest(refreshToken))
        }
            .doOnSuccess(SaveAuthResponseRef(authRepository))
            .doOnError { error ->
                if (error is RefreshTokenMissedException ||
                    error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                ) {
                    // Only a missing token or a 401 ends the session. Other errors, such as
                    // network failures or 5xx, leave it intact.
                    authRepository.clearSession()
                }
            }
            .ignoreElement()
}

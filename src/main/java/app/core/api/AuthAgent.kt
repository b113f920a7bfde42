package app.core.api

import api.NetworkStatusProvider
import api.NetworkStatusSource
import io.reactivex.Completable
import tokens.RefreshTokenRepository

/**
 * Для TokenAuthenticator: доступна ли сеть и обновление токена доступа.
 */
class AuthAgent(
    private val networkStatusProvider: NetworkStatusProvider,
    private val refreshTokenRepository: RefreshTokenRepository
) : NetworkStatusSource {

    /**
     * Read on every access, so the current network state is reported rather than a stored one.
     */
    override val isAvailable: Boolean
        get() = networkStatusProvider.isNetworkAvailable()

    override val statusFlow: Completable
        get() = refreshTokenRepository.refresh()
}

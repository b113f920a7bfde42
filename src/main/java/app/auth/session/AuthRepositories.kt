package app.auth.session

import app.feature.user.dao.AuthRepository
import app.feature.user.dao.UserRepository
import app.provider.limits.dao.TariffRepository
import io.reactivex.Completable

/**
 * Репозитории для авторизации
 */
class AuthRepositories(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val tariffRepository: TariffRepository
) {

    /**
     * Вход через единый вход: обменивает адрес перенаправления на токены сессии и сохраняет их.
     */
    fun execute(redirectUrl: String): Completable =
        authRepository.login(redirectUrl)
            .doOnComplete(RepositoryResetAction(this))
}

package app.auth.session

import app.feature.user.dao.AuthRepository
import app.feature.user.dao.UserRepository
import app.provider.limits.dao.TariffRepository

/**
 * Репозитории для авторизации
 */
class AuthRepositories(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val tariffRepository: TariffRepository
)

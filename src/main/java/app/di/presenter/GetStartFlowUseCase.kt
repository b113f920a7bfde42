package app.di.presenter

import app.content.progress.MediaFlowFragmentFactory
import app.data.SecurityManager
import app.feature.user.AuthFlowScreenFactory
import app.feature.user.dao.AuthRepository
import app.feature.user.dao.UserRepository
import app.navigation.NavigationInfoBuilder
import app.provider.limits.TariffFlowScreen
import io.reactivex.Single
import ru.terrakok.cicerone.Screen

/**
 * Выбирает поток, с которого начинается работа: вход, выбор тарифа или галерея.
 */
class GetStartFlowUseCase(
    val authRepository: AuthRepository,
    val securityManager: SecurityManager,
    val userRepository: UserRepository,
    val navigationInfoBuilder: NavigationInfoBuilder
) {

    class StartFlowRequest(val owner: GetStartFlowUseCase, val startFlag: Boolean)

    /** Решение принимается при подписке (после входа - уже с сохранёнными токенами). @param startFlag после входа пользователю без тарифа предлагается выбрать тариф */
    fun execute(startFlag: Boolean): Single<Screen> = Single.defer {
        /**
         * An unauthorized user goes to sign-in without any user request.
         */
        if (!authRepository.isAuthorized()) {
            return@defer Single.just<Screen>(AuthFlowScreenFactory())
        }
        val request = StartFlowRequest(this, startFlag)
        /**
         * Both the loaded user and a load error are mapped to a screen, so the Single never ends
         * in error from here.
         */
        userRepository.getUser(false)
            .map(UserMapper(request))
            .onErrorResumeNext(ErrorMapper(request))
            .map { it as Screen }
    }

    companion object {

        fun start(owner: GetStartFlowUseCase, startFlag: Boolean, hasTariff: Boolean, isPremium: Boolean): Screen {
            // Navigation info is reset before any start screen is returned.
            owner.navigationInfoBuilder.reset()
            // The tariff choice appears only when startFlag is set and the user has no tariff.
            return if (startFlag && !hasTariff) TariffFlowScreen(true) else MediaFlowFragmentFactory()
        }
    }
}

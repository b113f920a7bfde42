/*
 * Builds GetStartFlowUseCase.start from the request's owner and startFlag plus the user; for
 * example, tariffId set and not premium gives flags true, false.
 */
package app.di.presenter

import app.user.model.UserEntity
import io.reactivex.functions.Function

class UserMapper(
    val request: GetStartFlowUseCase.StartFlowRequest
) : Function<UserEntity, Any> {

    override fun apply(userEntity: UserEntity): Any {
        return GetStartFlowUseCase.start(request.owner, request.startFlag, userEntity.tariffId != null, userEntity.isPremium())
    }
}

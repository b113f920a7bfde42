package app.di.presenter

import app.user.model.UserEntity
import t0.a.f0.n

class UserMapper(
    val request: GetStartFlowUseCase.StartFlowRequest
) : n<UserEntity, Any> {

    override fun apply(userEntity: UserEntity): Any {
        return GetStartFlowUseCase.start(request.owner, request.startFlag, userEntity.tariffId != null, userEntity.isPremium())
    }
}
